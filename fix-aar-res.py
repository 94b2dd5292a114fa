# Rewrites an unpacked AAR's res/ so that Debian's aapt 10 reads it: inlines <macro> values, drops android:lStar,
# drops the format of platform attrs re-declared in a styleable, lets layouts name ids defined further down
# (@id -> @+id), writes percentage dimens as fraction items, and drops the folders for API 30 and above, whose platform resources aapt 10 does not know.
# Usage: python3 fix-aar-res.py <res folder>
import re,sys,os,glob,shutil
root=sys.argv[1]
for d in glob.glob(root+'/*-v[0-9]*'):
    if int(re.search(r'-v(\d+)$',d).group(1))>=30: shutil.rmtree(d)
files=glob.glob(root+'/**/*.xml',recursive=True)
macros={}
for f in files:
    s=open(f,encoding='utf-8').read()
    for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>',s): macros[m.group(1)]=m.group(2)
for f in files:
    s=open(f,encoding='utf-8').read(); o=s
    s=re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>','',s)
    for _ in range(3):
        s=re.sub(r'@macro/([\w.]+)',lambda m:macros[m.group(1)],s)
    s=re.sub(r'\s*<attr name="android:lStar"\s*/>','',s)
    s=re.sub(r'\s*android:lStar="[^"]*"','',s)
    s=re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"',r'<attr name="\1"',s)
    s=re.sub(r'<dimen name="([^"]+)">([\d.]+%)</dimen>',r'<item format="fraction" name="\1" type="dimen">\2</item>',s)
    if '/layout' in f: s=s.replace('"@id/','"@+id/')
    if s!=o: open(f,'w',encoding='utf-8').write(s)
