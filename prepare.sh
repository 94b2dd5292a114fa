#!/bin/bash
# Unpacks the classes of each AAR into target/classes, makes the AARs' resources readable for Debian's aapt 10
# (fix-aar-res.py) and builds R and the resource APK with aapt; writes Robolectric's test_config.properties.
set -e
t=target; mkdir -p $t/classes $t/aar-res $t/generated-sources/r $t/empty src/main/res
res=(); pk=()
for a in $t/aars/*.aar; do
  n=$(basename $a .aar); d=$t/aar-res/$n; rm -rf $d; mkdir -p $d
  unzip -qo $a classes.jar 'res/*' 'libs/*.jar' AndroidManifest.xml -d $d 2>/dev/null || true
  [ -f $d/classes.jar ] && { unzip -qo $d/classes.jar -d $t/classes -x "META-INF/*" 2>/dev/null || [ $? = 11 ]; }
  for j in $d/libs/*.jar; do [ -f "$j" ] && { unzip -qo "$j" -d $t/classes -x "META-INF/*" 2>/dev/null || [ $? = 11 ]; }; done
  if [ -d $d/res ]; then
    res+=(-S $d/res); find $d/res -name "*.xml" -exec sed -i -E "s/<id name=/<item type=\"id\" name=/g" {} +
    python3 fix-aar-res.py $d/res
  fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1); [ -n "$p" ] && pk+=($p)
done
extra=$(IFS=:; echo "${pk[*]}")
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -J $t/generated-sources/r -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  "${assets[@]}" --extra-packages "$extra" -I /usr/share/android-framework-res/framework-res.apk -F $t/resources.ap_
mkdir -p $t/test-classes/com/android/tools
cat > $t/test-classes/com/android/tools/test_config.properties <<P
android_resource_apk=$PWD/$t/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=studio.daldefen.ottnavigator
P
for a in $t/test-aars/*.aar; do
  [ -f "$a" ] || continue
  unzip -p $a classes.jar > $t/tmp.jar && { unzip -qo $t/tmp.jar -d $t/test-classes -x "META-INF/*" 2>/dev/null || [ $? = 11 ]; }
done
rm -f $t/tmp.jar
