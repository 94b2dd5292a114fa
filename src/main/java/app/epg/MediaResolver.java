/*
 * Chooses a source for a channel: an existing local file, the channel's stream address, or an
 * address taken from its "ie" attribute. resolve reads the static mode to prefer one of them,
 * falls back to a fixed order, and can borrow the result of another channel in the same group.
 * findFile separately matches word prefixes of a name against a map of files. Results travel in
 * ResolvedSource, where a missing source stays null.
 */
package app.epg;

import android.net.Uri;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.activity.StringUtils;
import app.channels.sync.ChannelUpdater;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import app.ui.actions.Suppliers;
import app.epg.model.Channel;
import app.ranges.NumberRange;
import app.core.AppGlobals;

public final class MediaResolver {
    /**
     * Read by resolve: "no" gives an empty result, "prov", "file" and "epg" each prefer one
     * source, and any other value, including the default "auto", uses the fixed order.
     */
    public static String mode = "auto";

    public static final class ResolvedSource {
        public final Uri uri;
        public final File file;
        public final Integer kind;

        // Each set bit in mask drops the matching argument (1: uri, 2: file).
        public ResolvedSource(Uri uri, File file, int mask) {
            // For example, mask 6 drops only the file, mask 5 drops only the uri and mask 7 drops
            // both; bit 4 has no effect here.
            Uri uri1 = (mask & 1) != 0 ? null : uri;
            File file1 = (mask & 2) != 0 ? null : file;
            this.uri = uri1;
            this.file = file1;
            // kind is always null when built through this constructor.
            this.kind = null;
        }

        @Override
        public final int hashCode() {
            Uri uri = this.uri;
            int i2 = 0;
            int i3 = (uri != null ? uri.hashCode() : 0) * 31;
            File file = this.file;
            int i4 = (i3 + (file != null ? file.hashCode() : 0)) * 31;
            Integer num = this.kind;
            if (num != null) {
                i2 = num.hashCode();
            }
            return i4 + i2;
        }
    }

    /**
     * Tries the longest prefix of the word list first and shortens it one word at a time; returns
     * null on an empty list or when no prefix matches.
     */
    public static File findFile(ArrayList arrayList, Map map, boolean z) {
        String s5;
        if (arrayList.isEmpty()) {
            return null;
        }

        int size = arrayList.size();
        do {
            List firstN = CollectionsKt.take(arrayList, size);
            int i = 62;
            String str = " ";
            // A limit of -1 never truncates, so the whole prefix is joined; for [News, One, HD]
            // the tries are "News One HD", then "NewsOneHD", then the two-word forms.
            s5 = CollectionsKt.joinToString(firstN, str, "", "", -1, "...", null);
            File file = (File) map.get(s5);
            if (file == null) {
                String join = CollectionsKt.joinToString(firstN, "", "", "", -1, "...", null);
                file = (File) map.get(join);
                if (file == null) {
                    if (z) {
                        // With z set, each suffix from ChannelUpdater.rankOrder is appended as is
                        // to the spaced form, then trimmed and appended to the joined form, before
                        // the prefix is shortened.
                        Iterator it = ((List) ChannelUpdater.rankOrder.getValue()).iterator();
                        while (it.hasNext()) {
                            String str2 = (String) it.next();
                            String str3 = s5 + str2;
                            File file2 = (File) map.get(str3);
                            if (file2 == null) {
                                str3 = join + StringsKt.trim(str2).toString();
                                file2 = (File) map.get(str3);
                                if (file2 == null) {
                                    continue;
                                }
                            }

                            return file2;
                        }
                    }
                    size = size - 1;
                    if (size > 0) {
                        continue;
                    }
                    return null;
                }
            }

            return file;
        } while (size > 0);

        return null;
    }

    public static ResolvedSource resolve(Channel channel, boolean z, int i) {
        ResolvedSource resolvedSource;
        // Bit 2 of i turns z off and bit 4 allows borrowing from group alternatives; for example,
        // i = 2 gives a plain lookup with neither, as used for each alternative below.
        if ((i & 2) != 0) {
            z = false;
        }
        boolean z2 = (i & 4) != 0;
        try {
            // While Suppliers.enabled is set, the channel's attributes are ignored and the uri
            // comes from StringUtils.uriFor, using sortOrder modulo the range end.
            if (Suppliers.enabled) {
                NumberRange range = StringUtils.range;
                return new ResolvedSource(StringUtils.uriFor(channel.sortOrder % StringUtils.range.end), null, 6);
            }

            if (Intrinsics.areEqual(mode, "no")) {
                return new ResolvedSource(null, null, 7);
            }

            String str = channel.getAttribute("if");
            String str2 = channel.streamUrl;
            String str3 = channel.getAttribute("ie");
            Uri uri = null;
            // A stream URL counts only if it contains "://", and the "if" path counts only if that
            // file exists.
            if (str2 == null || !StringsKt.contains(str2, "://", false)) {
                str2 = null;
            }

            Uri parse = str2 == null ? null : Uri.parse(str2);
            if (str == null || !new File(str).exists()) {
                str = null;
            }

            File file = str == null ? null : new File(str);
            if (str3 != null) {
                uri = Uri.parse(str3);
            }
            // With z, both sources are returned together, and the stream uri takes precedence over
            // the "ie" uri.
            if (z) {
                resolvedSource = new ResolvedSource(parse == null ? uri : parse, file, 4);
            }
            else
            {
                if (mode != null) {
                    // The hash code only narrows the branch; equals confirms the exact mode, and a
                    // preferred source that is missing falls through to the fixed order below.
                    int hashCode = mode.hashCode();
                    if (hashCode != 100636) {
                        if (hashCode != 3143036) {
                            if (hashCode == 3449705 && mode.equals("prov") && parse != null) {
                                resolvedSource = new ResolvedSource(parse, null, 6);
                                return resolvedSource;
                            }
                        } else {
                            if (mode.equals("file") && file != null) {
                                resolvedSource = new ResolvedSource(null, file, 5);
                                return resolvedSource;
                            }
                        }
                    } else {
                        if (mode.equals("epg") && uri != null) {
                            resolvedSource = new ResolvedSource(uri, null, 6);
                            return resolvedSource;
                        }
                    }
                }

                // Fixed order: existing file, then stream uri, then "ie" uri.
                if (file != null) {
                    resolvedSource = new ResolvedSource(null, file, 5);
                } else if (parse != null) {
                    resolvedSource = new ResolvedSource(parse, null, 6);
                }
                else if (uri != null) {
                    resolvedSource = new ResolvedSource(uri, null, 6);
                }
                else {
                    if (z2) {
                        ChannelFolder.FoldState pair = ChannelFolder.cache;
                        Iterable alternatives = ChannelFolder.getGroupAlternatives(channel);
                        if (alternatives != null) {
                            List<Channel> list = new ArrayList<Channel>();
                            for (Object item : alternatives) {
                                Channel channel2 = (Channel) item;
                                if (!Intrinsics.areEqual(channel2, channel)) {
                                    list.add(channel2);
                                }
                            }

                            ResolvedSource resolvedSource2 = null;

                            for (Channel next : list) {
                                // Alternatives are resolved with i = 2, so neither z nor borrowing
                                // applies and the recursion goes only one level deep.
                                ResolvedSource resolvedSource4 = resolve(next, false, 2);
                                boolean z6 = true;
                                // A result counts as found when any field is set, and the first
                                // such alternative wins.
                                if (resolvedSource4.uri == null && resolvedSource4.file == null && resolvedSource4.kind == null) {
                                    z6 = false;
                                }
                                resolvedSource2 = z6 ? resolvedSource4 : resolvedSource2;
                                if (resolvedSource2 != null) {
                                    break;
                                }
                            }
                            resolvedSource = resolvedSource2;
                            if (resolvedSource2 != null) {
                                return resolvedSource;
                            }
                        }
                    }
                    resolvedSource = new ResolvedSource(null, null, 7);
                }
            }
        } catch (Exception e) {
            AppGlobals.logError(e, null);
            // On any exception the error is logged, and a result with both fields null is
            // returned.
            return new ResolvedSource(null, null, 4);
        }

        return resolvedSource;
    }
}
