/*
 * Static helpers for compressing and decompressing byte arrays and file streams, sniffing a
 * stream's format, little-endian integer encoding, XML and SSDP header parsing, fuzzy string
 * comparison and classifying EPG programs. Compression is chosen by a CompressionMethod value:
 * none, gzip, Snappy, or one of two kinds that both produce XZ at different presets.
 * encodeBytes/decodeBytes are the in-memory pair and writeEncoded/openDecodingStream the streaming
 * pair. detectAndDecompress picks a decoder from a stream's leading bytes and falls back to
 * Snappy. Checked exceptions on the byte-array paths are rethrown unchecked through sneakyThrow.
 */
package app.nullvalue;

import app.epg.model.ChannelGroup;
import app.epg.model.Channel;
import app.epg.model.TvProgram;

import app.cast.ChannelInfo;
import app.cast.UpdateSources;

import app.epg.Dispatcher;
import app.epg.ChannelRepository2;
import app.epg.EnumSwitchMap;

import app.channel.actions.DateUtils;

import app.dialog.ActionFactory;

import epg2.EpgRecord;

import app.player.SwitchDispatcher;

import app.upnp.StringUtils;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;
import java.util.zip.Inflater;
import java.util.zip.ZipException;

import org.iq80.snappy.CorruptionException;
import org.iq80.snappy.Snappy;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import compression.XzMethod;
import app.core.AppGlobals;

import xml.ChildNodes;
import xml.NodeIterator;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class CodecUtil {
    /**
     * Shared instance, created on first call to getInstance and reused afterwards.
     */
    public static CodecUtil instance;
    public static CodecUtil otherInstance;

    public CodecUtil() {
        new LinkedHashSet(20);
    }

    public CodecUtil(int i) {
    }

    /**
     * Only fills in a program whose type is still 0; any other value is left as it is. A mapped
     * genre from the EPG record wins. Otherwise the channel group's type picks the value, and if
     * neither gives one the type stays 0.
     */
    public static final void resolveStatus(TvProgram tvProgram) {
        Integer num;
        if (tvProgram.type != 0) {
            return;
        }
        // A program whose channel cannot be found is left unclassified, even when its genres would
        // map.
        Channel channel = ChannelRepository2.findChannel(Dispatcher.fetchTask, tvProgram.channelKey);
        if (channel == null) {
            return;
        }
        EpgRecord epgRecord = tvProgram.vtProgram;
        if (epgRecord != null) {
            Iterable genres = epgRecord.getGenres();
            if (genres != null) {
                java.util.Iterator it = genres.iterator();
                // Stops at the first genre in iteration order that has an entry in the genre map,
                // so with genres ["News", "Sport"] where both map, the "News" value is used.
                while (true) {
                    if (it.hasNext()) {
                        String str = (String) it.next();
                        num = (Integer) ((Map) UpdateSources.stableSource.getValue()).get(str);
                        if (num != null) {
                            break;
                        }
                    } else {
                        num = null;
                        break;
                    }
                }
                if (num != null) {
                    tvProgram.type = num.intValue();
                    return;
                }
            }
        }
        ChannelGroup channelGroup = channel.group;
        ChannelInfo channelInfo = channelGroup != null ? channelGroup.type : null;
        // Gives -1 when the channel has no group or the group has no type, which falls through
        // every case below to null and leaves the type unchanged.
        int i = channelInfo == null ? -1 : EnumSwitchMap.$SwitchMap$ChannelInfo[channelInfo.ordinal()];
        Integer num2 = 1;
        if (i != 1) {
            if (i != 2) {
                if (i != 3) {
                    if (i != 4) {
                        num2 = i != 5 ? null : 7;
                    } else {
                        // With any episode data present, whether season, episode or an existing
                        // subtitle, the subtitle is replaced by the start date followed by the
                        // start time, in 12- or 24-hour form per DateUtils.use12Hour.
                        if (tvProgram.seasonNumber != 0 || tvProgram.episodeNumber != 0 || tvProgram.subtitle != null) {
                            tvProgram.subtitle = DateUtils.formatIsoDate(tvProgram.getStartMs()) + " " + DateUtils.formatHourMinute(tvProgram.getStartMs(), DateUtils.use12Hour);
                        }
                        num2 = 3;
                    }
                } else {
                    num2 = 5;
                }
            } else {
                // Slot 2 splits on episode data: 2 if a season, episode or subtitle is set,
                // otherwise 1.
                num2 = (tvProgram.seasonNumber != 0 || tvProgram.episodeNumber != 0 || tvProgram.subtitle != null) ? 2 : 1;
            }
        } else {
            num2 = 4;
        }
        if (num2 != null) {
            tvProgram.type = num2.intValue();
        }
    }

    public static byte[] deflate(byte[] bArr) throws IOException {
        // Level 1 favours speed over ratio.
        Deflater deflater = new Deflater(1);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try (DeflaterOutputStream deflaterOutputStream = new DeflaterOutputStream(byteArrayOutputStream, deflater)) {
            deflaterOutputStream.write(bArr);
        } finally {
            // end() frees the native zlib memory. It runs after try-with-resources has closed the
            // stream, so the deflater is still usable while the stream flushes its last block.
            deflater.end();
        }
        // Read only after the stream is closed, so the output includes the final deflate block.
        return byteArrayOutputStream.toByteArray();
    }

    public static synchronized CodecUtil getInstance() {
        CodecUtil codecUtil;
        synchronized (CodecUtil.class) {
            if (instance == null) {
                instance = new CodecUtil(0);
            }
            codecUtil = instance;
        }
        return codecUtil;
    }

    /**
     * Walks to a random position because a set has no index access. The set must not be empty,
     * since Random.nextInt needs a positive bound.
     */
    public static Object pickRandom(CopyOnWriteArraySet copyOnWriteArraySet, Random random) {
        int nextInt = random.nextInt(copyOnWriteArraySet.size());
        Iterator it = copyOnWriteArraySet.iterator();
        for (int i = 0; i < nextInt && it.hasNext(); i++) {
            it.next();
        }
        return it.next();
    }

    /**
     * For example "Foo" becomes "TransportRuntime.Foo".
     */
    public static String prefixTag(String str) {
        return "TransportRuntime.".concat(str);
    }

    /**
     * Runs the consumer against a stream that encodes into the file. With gzip or XZ the wrapper
     * is closed here, which writes the trailer and also closes the file stream. With none or
     * Snappy the file stream is left open for the caller.
     */
    public static void writeEncoded(codec.CompressionMethod compressionMethod, FileOutputStream fileOutputStream, Function1 consumer) throws IOException, NoSuchAlgorithmException {
        if (compressionMethod instanceof compression.NoneMethod) {
            consumer.invoke(fileOutputStream);
            return;
        }
        if (compressionMethod instanceof compression.GzipMethod) {
            GZIPOutputStream gZIPOutputStream = new GZIPOutputStream(fileOutputStream);
            try {
                consumer.invoke(gZIPOutputStream);
            } catch (Throwable th) {
                try {
                    throw th;
                } finally {
                    CloseableKt.closeFinally(gZIPOutputStream, th);
                }
            }
            // Closing is what writes the gzip trailer. closeFinally above does the same on failure
            // and attaches any close error as suppressed.
            CloseableKt.closeFinally(gZIPOutputStream, null);
            return;
        }
        if (compressionMethod instanceof compression.SnappyMethod) {
            // Snappy compresses a whole block at once, so all consumer output is held in memory
            // before a single write to the file.
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(1024);
            consumer.invoke(byteArrayOutputStream);
            fileOutputStream.write(Snappy.compress(byteArrayOutputStream.toByteArray()));
            return;
        }
        boolean isDeflate = compressionMethod instanceof compression.DeflateMethod;
        if (isDeflate || (compressionMethod instanceof XzMethod)) {
            // Both DeflateMethod and XzMethod produce an XZ container, differing only in LZMA2
            // preset: 2 for the former, 6 for the latter.
            int i = isDeflate ? 2 : 6;
            org.tukaani.xz.XZOutputStream newXzCompression = new org.tukaani.xz.XZOutputStream(fileOutputStream, new org.tukaani.xz.LZMA2Options(i));
            try {
                consumer.invoke(newXzCompression);
            } catch (Throwable th2) {
                try {
                    throw th2;
                } finally {
                    CloseableKt.closeFinally(newXzCompression, th2);
                }
            }
            CloseableKt.closeFinally(newXzCompression, null);
            return;
        }
        throw new NoWhenBranchMatchedException();
    }

    /** writeEncoded, under the name the disk cache calls. */
    public static void writeCompressed(codec.CompressionMethod compressionMethod, FileOutputStream fileOutputStream, Function1 consumer) throws IOException, NoSuchAlgorithmException {
        writeEncoded(compressionMethod, fileOutputStream, consumer);
    }

    /** encodeBytes, under the name the EPG cache calls. */
    public static byte[] compress(codec.CompressionMethod compressionMethod, byte[] bArr) {
        return encodeBytes(compressionMethod, bArr);
    }

    /** detectAndDecompress, under the name the disk cache calls. */
    public static InputStream openDecompressed(BufferedInputStream bufferedInputStream) throws NoSuchAlgorithmException {
        return detectAndDecompress(bufferedInputStream);
    }

    /**
     * In-memory counterpart of writeEncoded. Returns a new array in every branch, including a copy
     * for no compression, so callers may change the result freely.
     */
    public static byte[] encodeBytes(codec.CompressionMethod compressionMethod, byte[] bArr) {
        try {
            byte[] uncompress;
            if (compressionMethod instanceof compression.NoneMethod) {
                return Arrays.copyOf(bArr, bArr.length);
            }
            if (compressionMethod instanceof compression.GzipMethod) {
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(bArr.length);
                GZIPOutputStream gZIPOutputStream = new GZIPOutputStream(byteArrayOutputStream);
                try {
                    gZIPOutputStream.write(bArr);
                } catch (Throwable th) {
                    try {
                        throw th;
                    } finally {
                        CloseableKt.closeFinally(gZIPOutputStream, th);
                    }
                }
                // Must close before toByteArray, or the gzip trailer would be missing from the
                // result.
                CloseableKt.closeFinally(gZIPOutputStream, null);
                uncompress = byteArrayOutputStream.toByteArray();
            } else if (compressionMethod instanceof compression.SnappyMethod) {
                uncompress = Snappy.compress(bArr);
            } else {
                boolean isDeflate = compressionMethod instanceof compression.DeflateMethod;
                if (!isDeflate && !(compressionMethod instanceof XzMethod)) {
                    throw new NoWhenBranchMatchedException();
                }
                // The length/10 capacity is only an initial size hint; the buffer grows as needed.
                ByteArrayOutputStream byteArrayOutputStream2 = new ByteArrayOutputStream(bArr.length / 10);
                int i = isDeflate ? 2 : 6;
                org.tukaani.xz.XZOutputStream newXzCompression = new org.tukaani.xz.XZOutputStream(byteArrayOutputStream2, new org.tukaani.xz.LZMA2Options(i));
                try {
                    newXzCompression.write(bArr);
                } catch (Throwable th2) {
                    try {
                        throw th2;
                    } finally {
                        CloseableKt.closeFinally(newXzCompression, th2);
                    }
                }
                CloseableKt.closeFinally(newXzCompression, null);
                uncompress = byteArrayOutputStream2.toByteArray();
            }
            return uncompress;
        } catch (Throwable undeclared) {
            // Lets IOException from the gzip or XZ streams leave this method without a throws
            // clause.
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Reads a root named "propertyset" whose "property" children each hold elements. It returns
     * one (localName, textContent) pair per such element. For example, a propertyset holding a
     * property that contains a Volume element with text 10 gives [("Volume", "10")]. Null, empty
     * or unparsable input, a different root name, or any exception while walking returns an empty
     * list.
     */
    public static final List parsePropertySet(String str) {
        EmptyList emptyLists = EmptyList.INSTANCE;
        if (str == null || str.length() == 0) {
            return emptyLists;
        }
        try {
            Element documentElement = StringUtils.parseXml(str).getDocumentElement();
            if (!Intrinsics.areEqual(documentElement.getLocalName(), "propertyset")) {
                return emptyLists;
            }
            ArrayList arrayList = new ArrayList();
            Node firstChild = documentElement.getFirstChild();
            if (firstChild == null) {
                return arrayList;
            }
            ArrayList arrayList2 = new ArrayList();
            NodeIterator nodeIterator = new NodeIterator();
            nodeIterator.start = firstChild;
            while (nodeIterator.hasNext()) {
                Object next = nodeIterator.next();
                // Each sibling is cast to Element; a non-element sibling throws, and the catch
                // below turns that into an empty list.
                if (Intrinsics.areEqual(((Element) next).getLocalName(), "property")) {
                    arrayList2.add(next);
                }
            }
            ArrayList arrayList3 = new ArrayList();
            Iterator it = arrayList2.iterator();
            while (it.hasNext()) {
                Node firstChild2 = ((Element) it.next()).getFirstChild();
                CollectionsKt.addAll(arrayList3, firstChild2 != null ? new ChildNodes(firstChild2) : emptyLists);
            }
            java.util.Iterator it2 = arrayList3.iterator();
            while (it2.hasNext()) {
                Element element = (Element) it2.next();
                String localName = element.getLocalName();
                // Children without a local name are skipped rather than stored under an empty key.
                if (localName != null && localName.length() != 0) {
                    String textContent = element.getTextContent();
                    arrayList.add(new Pair(localName, textContent));
                }
            }
            return arrayList;
        } catch (Exception unused) {
            return emptyLists;
        }
    }

    /**
     * Splits an SSDP USN header at its first "::". For example "uuid:abc::urn:x:device:y:1" gives
     * ("uuid:abc", "urn:x:device:y:1"), and "uuid:abc" alone gives ("uuid:abc", ""). A missing
     * header, or one not starting with lower-case "uuid", gives ("", "").
     */
    public static final Pair parseUsn(net.mm2d.upnp.SsdpMessage scheduledJob) {
        String substring;
        String substring2;
        String usn = scheduledJob.getHeader("USN");
        if (usn == null || usn.length() == 0 || !StringsKt.startsWith(usn, "uuid", false)) {
            return new Pair("", "");
        }
        int separatorIndex = StringsKt.indexOf(usn, "::", 0, false);
        if (separatorIndex < 0) {
            substring2 = "";
            substring = usn;
        } else {
            substring = usn.substring(0, separatorIndex);
            substring2 = usn.substring(separatorIndex + 2);
        }
        return new Pair(substring, substring2);
    }

    /**
     * Scans from the parser's current position to END_DOCUMENT, storing each key/value item into
     * the map. A later duplicate key overwrites the value but keeps the key's first insertion
     * position.
     */
    public static void readKeyValueItems(XmlPullParser xmlPullParser, LinkedHashMap linkedHashMap) throws IOException, XmlPullParserException {
        String str = null;
        String str2 = null;
        // Event codes are XmlPullParser's: 1 END_DOCUMENT, 2 START_TAG, 3 END_TAG.
        while (xmlPullParser.getEventType() != 1) {
            int eventType = xmlPullParser.getEventType();
            if (eventType != 2) {
                if (eventType == 3 && Intrinsics.areEqual(xmlPullParser.getName(), "item")) {
                    // An item missing either its key or its value is dropped. Both are then reset
                    // so a half-filled item cannot leak into the next one.
                    if (str != null && str2 != null) {
                        linkedHashMap.put(str, str2);
                    }
                    str = null;
                    str2 = null;
                }
            } else {
                String name = xmlPullParser.getName();
                if (Intrinsics.areEqual(name, "key")) {
                    // nextText leaves the parser on the key's END_TAG, so the next() below moves
                    // past it.
                    str = StringUtils.normalize(xmlPullParser.nextText());
                } else if (Intrinsics.areEqual(name, "value")) {
                    str2 = StringUtils.normalize(xmlPullParser.nextText());
                }
            }
            xmlPullParser.next();
        }
    }

    /**
     * Loops because a single read may return fewer bytes than asked for. A stream ending before i
     * bytes throws, and i = 0 returns an empty array.
     */
    public static byte[] readFully(InputStream inputStream, int i) throws IOException {
        byte[] bArr = new byte[i];
        int i2 = 0;
        while (i2 < i) {
            int read = inputStream.read(bArr, i2, i - i2);
            if (read < 0) {
                throw new IllegalStateException(SwitchDispatcher.appendInt("Not enough bytes to read: ", i));
            }
            i2 += read;
        }
        return bArr;
    }

    /**
     * Inflates exactly i compressed bytes from the file into a buffer of i2 bytes, the expected
     * uncompressed size. Reads are capped so the stream is left just after the compressed data. It
     * succeeds only if all i bytes were consumed and the inflater reports the end of the deflate
     * stream.
     */
    public static byte[] inflate(FileInputStream fileInputStream, int i, int i2) throws IOException {
        Inflater inflater = new Inflater();
        try {
            byte[] bArr = new byte[i2];
            byte[] bArr2 = new byte[2048];
            int i3 = 0;
            int i4 = 0;
            // Stops early if the data asks for a preset dictionary; the i3 check below then
            // reports too few bytes read.
            while (!inflater.finished() && !inflater.needsDictionary() && i3 < i) {
                // The cap of i - i3 stops reads at the compressed size. For example, i = 5000
                // reads chunks of 2048, 2048 and then 904.
                int read = fileInputStream.read(bArr2, 0, Math.min(bArr2.length, i - i3));
                if (read < 0) {
                    throw new IllegalStateException("Invalid zip data. Stream ended after " + i3 + " bytes. Expected " + i + " bytes");
                }
                inflater.setInput(bArr2, 0, read);
                try {
                    i4 += inflater.inflate(bArr, i4, i2 - i4);
                    i3 += read;
                } catch (DataFormatException e) {
                    throw new IllegalStateException(e.getMessage());
                }
            }
            if (i3 == i) {
                if (inflater.finished()) {
                    return bArr;
                }
                throw new IllegalStateException("Inflater did not finish");
            }
            throw new IllegalStateException("Didn't read enough bytes during decompression. expected=" + i + " actual=" + i3);
        } finally {
            // Frees the native inflater memory on success and on every failure.
            inflater.end();
        }
    }

    /**
     * Decodes i bytes with the lowest byte first. For example, bytes {0x34, 0x12} give 0x1234 =
     * 4660. The & 255 keeps bytes of 0x80 and above from sign-extending, and i above 8 would shift
     * bits out of the long.
     */
    public static long readLittleEndianLong(InputStream inputStream, int i) throws IOException {
        byte[] readFully = readFully(inputStream, i);
        long j = 0;
        int i2 = 0;
        while (i2 < i) {
            j += (long) (readFully[i2] & 255) << (i2 * 8);
            i2++;
        }
        return j;
    }

    /**
     * Normalised Levenshtein similarity, 1 - distance / longer length. For example, "kitten" vs
     * "sitting" has distance 3 and longer length 7, giving 4/7 ≈ 0.571. Equal strings give 1.0.
     * The table takes (length+1)×(length2+1) ints of memory.
     */
    public static double similarity(String str, String str2) {
        if (Intrinsics.areEqual(str, str2)) {
            return 1.0d;
        }
        Integer valueOf = Integer.valueOf(Math.max(str.length(), str2.length()));
        if (valueOf.intValue() <= 0) {
            valueOf = null;
        }
        if (valueOf == null) {
            return 1.0d;
        }
        double intValue = valueOf.intValue();
        int length = str.length();
        int length2 = str2.length();
        int[][] iArr = new int[length + 1][];
        for (int i = 0; i < length + 1; i++) {
            iArr[i] = new int[length2 + 1];
        }
        // First column: turning the first i2 chars of str into "" takes i2 deletions.
        if (length >= 0) {
            int i2 = 0;
            while (true) {
                iArr[i2][0] = i2;
                if (i2 == length) {
                    break;
                }
                i2++;
            }
        }
        // First row: building the first i3 chars of str2 from "" takes i3 insertions.
        if (1 <= length2) {
            int i3 = 1;
            while (true) {
                iArr[0][i3] = i3;
                if (i3 == length2) {
                    break;
                }
                i3++;
            }
        }
        if (1 <= length) {
            int i4 = 1;
            while (true) {
                if (1 <= length2) {
                    int i5 = 1;
                    while (true) {
                        int i6 = str.charAt(i4 + (-1)) == str2.charAt(i5 + (-1)) ? 0 : 1;
                        int[] iArr2 = iArr[i4];
                        int i7 = i5 - 1;
                        int i8 = iArr[i4 - 1][i7] + i6;
                        int[] iArr3 = iArr[i4];
                        // Cheapest of deletion, insertion, and substitution; substitution is free
                        // when the two chars match.
                        iArr2[i5] = Math.min(Math.min(iArr[i4 - 1][i5] + 1, iArr3[i7] + 1), i8);
                        if (i5 == length2) {
                            break;
                        }
                        i5++;
                    }
                }
                if (i4 == length) {
                    break;
                }
                i4++;
            }
        }
        return (intValue - iArr[length][length2]) / intValue;
    }

    /**
     * Matches the method by equality with each singleton rather than by type. Opening gzip or XZ
     * reads and checks the header at once, so a bad header throws here. detectAndDecompress relies
     * on that.
     */
    public static InputStream openDecodingStream(codec.CompressionMethod compressionMethod, BufferedInputStream bufferedInputStream) throws IOException, NoSuchAlgorithmException {
        InputStream bufferedInputStream2;
        if (Intrinsics.areEqual(compressionMethod, compression.NoneMethod.INSTANCE)) {
            bufferedInputStream2 = bufferedInputStream;
        } else if (Intrinsics.areEqual(compressionMethod, compression.GzipMethod.INSTANCE)) {
            bufferedInputStream2 = new GZIPInputStream(bufferedInputStream);
        } else if (Intrinsics.areEqual(compressionMethod, compression.SnappyMethod.INSTANCE)) {
            // Snappy has no streaming form here, so the whole rest of the stream is read and
            // decoded in memory.
            byte[] bytes = StringUtils.readBytes(bufferedInputStream);
            bufferedInputStream2 = new ByteArrayInputStream(Snappy.uncompress(bytes, 0, bytes.length));
        } else if (Intrinsics.areEqual(compressionMethod, compression.DeflateMethod.INSTANCE) || Intrinsics.areEqual(compressionMethod, XzMethod.INSTANCE)) {
            bufferedInputStream2 = new org.tukaani.xz.XZInputStream(bufferedInputStream);
        } else {
            throw new NoWhenBranchMatchedException();
        }
        return bufferedInputStream2;
    }

    /**
     * Returns null instead of throwing when Snappy input looks too large or is corrupt; the other
     * methods throw. Empty Snappy input returns the same array, not a copy.
     */
    public static byte[] decodeBytes(codec.CompressionMethod compressionMethod, byte[] bArr) {
        try {
            if (compressionMethod instanceof compression.NoneMethod) {
                return Arrays.copyOf(bArr, bArr.length);
            }
            if (compressionMethod instanceof compression.GzipMethod) {
                return StringUtils.readBytes(new GZIPInputStream(new ByteArrayInputStream(bArr)));
            }
            if (compressionMethod instanceof compression.SnappyMethod) {
                if (bArr.length == 0) {
                    return bArr;
                }
                int uncompressedLength = Snappy.getUncompressedLength(bArr, 0);
                // Guards against a header claiming a huge size. Above 1,000,000 bytes the result
                // is refused if it exceeds 100× the input; above 10,000,000 it is also refused if
                // it would not fit in the heap's remaining room. For example, a 50,000-byte input
                // claiming 6,000,000 is refused, since 6,000,000 > 5,000,000.
                if (uncompressedLength > 1000000) {
                    if (uncompressedLength > 10000000 && Runtime.getRuntime().maxMemory() < Runtime.getRuntime().totalMemory() + uncompressedLength) {
                        return null;
                    }
                    if (uncompressedLength > bArr.length * 100) {
                        return null;
                    }
                }
                try {
                    return Snappy.uncompress(bArr, 0, bArr.length);
                } catch (IndexOutOfBoundsException e) {
                    AppGlobals.logError(e, null);
                    return null;
                } catch (CorruptionException e2) {
                    AppGlobals.logError(e2, null);
                    return null;
                }
            }
            if ((compressionMethod instanceof compression.DeflateMethod) || Intrinsics.areEqual(compressionMethod, XzMethod.INSTANCE)) {
                return StringUtils.readBytes(new org.tukaani.xz.XZInputStream(new ByteArrayInputStream(bArr)));
            }
            throw new NoWhenBranchMatchedException();
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Chooses a decoder from the first six bytes: the XZ stream header, then the gzip magic
     * 31,139, otherwise Snappy over the whole input. Returns null on an I/O error or when Snappy
     * decoding yields null.
     */
    public static InputStream detectAndDecompress(BufferedInputStream bufferedInputStream) throws NoSuchAlgorithmException {
        try {
            // The bytes are peeked and then reset, so whichever decoder is chosen sees the stream
            // from its start. A stream shorter than six bytes yields -1 values that match neither
            // header.
            bufferedInputStream.mark(6);
            int read = bufferedInputStream.read();
            int read2 = bufferedInputStream.read();
            int read3 = bufferedInputStream.read();
            int read4 = bufferedInputStream.read();
            int read5 = bufferedInputStream.read();
            int read6 = bufferedInputStream.read();
            bufferedInputStream.reset();
            // Lazily supplies the byte array for the Snappy fallback; it is evaluated only if no
            // header branch returns.
            Lazy lazy = LazyKt.lazy(new ActionFactory(3, bufferedInputStream));
            if (read == 253 && read2 == 55 && read3 == 122 && read4 == 88 && read5 == 90 && read6 == 0) {
                try {
                    // Marking here, at the stream start, lets a failed header check rewind before
                    // the next format is tried.
                    bufferedInputStream.mark(1024);
                    return openDecodingStream(XzMethod.INSTANCE, bufferedInputStream);
                } catch (org.tukaani.xz.XZFormatException e) {
                    Lazy lazy2 = AppGlobals.mainHandler;
                    bufferedInputStream.reset();
                }
            }
            if (read == 31 && read2 == 139) {
                try {
                    bufferedInputStream.mark(1024);
                    return openDecodingStream(compression.GzipMethod.INSTANCE, bufferedInputStream);
                } catch (ZipException e2) {
                    Lazy lazy3 = AppGlobals.mainHandler;
                    bufferedInputStream.reset();
                }
            }
            byte[] decodeBytes = decodeBytes(compression.SnappyMethod.INSTANCE, (byte[]) lazy.getValue());
            return decodeBytes != null ? new ByteArrayInputStream(decodeBytes) : null;
        } catch (IOException unused) {
            return null;
        }
    }

    /**
     * Writes the low i bytes of j, least significant first. For example, j = 0x1234 with i = 2
     * writes {0x34, 0x12}, and higher bits are dropped.
     */
    public static void writeLittleEndianLong(ByteArrayOutputStream byteArrayOutputStream, long j, int i) throws IOException {
        byte[] bArr = new byte[i];
        for (int i2 = 0; i2 < i; i2++) {
            bArr[i2] = (byte) ((j >> (i2 * 8)) & 255);
        }
        byteArrayOutputStream.write(bArr);
    }

    public static void writeShort(ByteArrayOutputStream byteArrayOutputStream, int i) throws IOException {
        // Only the low 16 bits of i are written.
        writeLittleEndianLong(byteArrayOutputStream, i, 2);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original exception is thrown unchanged.
        // Declaring a RuntimeException return lets callers write "throw sneakyThrow(...)" to end a
        // branch.
        throw (T) thrown;
    }
}
