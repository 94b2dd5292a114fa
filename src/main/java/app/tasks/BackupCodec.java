/*
 * Turns app state into a compact text backup and back again. backup packs the state with
 * MessagePack through ModeConsumer, compresses it, may AES-encrypt it, and Base64-encodes it. It
 * then prefixes a header of flag letters followed by "0>". restore reads that header, undoes the
 * steps in reverse and feeds the unpacked fields to ActionCallback. Both methods give up while
 * Dispatcher is scheduled or loaded, and both pass their handler the ids of the non-hidden
 * profiles as strings.
 */
package app.tasks;

import app.api.ApiClient;
import app.cast.PlaylistStore;
import app.channel.actions.AesDecrypter;
import app.channel.actions.DateUtils;
import app.channel.actions.UiUtils;
import app.core.AppGlobals;
import app.core.CompressionMode;
import app.util.FieldWriter;
import app.util.JsonFieldReader;
import app.dialog.ItemFactory2;
import app.epg.AppStartup;
import app.epg.ConstantProvider;
import app.epg.Dispatcher;
import app.epg.EpgEvents;
import app.epg.MigrationRunner;
import app.epg.ProfileManager;
import app.menu.Settings2;
import app.nullvalue.CodecUtil;
import app.profile.PlaybackEvent;
import app.storage.DbCache;
import app.text.BuilderFormatter;
import app.ui.actions.FlagsState;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import kotlin.io.CloseableKt;
import org.msgpack.core.MessageBufferPacker;
import org.msgpack.core.MessagePack;
import org.msgpack.core.MessageUnpacker;
import studio.daldefen.ottnavigator.AppState;
import kotlin.collections.CollectionsKt;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

public final class BackupCodec {
    /**
     * Returns 0 on success, 2 when the data is marked encrypted but syncOptions.message is null,
     * and 3 when decryption throws. It returns 1 for every other refusal: empty input, a 'w' flag
     * that differs from AppState.enabled, a null payload after decryption or decoding, or a busy
     * Dispatcher. Exceptions thrown by ActionCallback are not caught, so they reach the caller
     * instead of becoming a code.
     */
    public static int restore(String data, SyncOptions syncOptions, String code) {
        if (data.length() == 0) {
            return 1;
        }
        ArrayList visibleProfiles = new ArrayList();
        for (PlaybackEvent playbackEvent : ProfileManager.profiles) {
            if (!playbackEvent.hidden) {
                visibleProfiles.add(playbackEvent);
            }
        }
        ArrayList profileIds = new ArrayList(CollectionsKt.collectionSizeOrDefault(visibleProfiles, 10));
        Iterator it = visibleProfiles.iterator();
        while (it.hasNext()) {
            profileIds.add(String.valueOf(((PlaybackEvent) it.next()).id));
        }
        if (!Dispatcher.scheduled && !Dispatcher.loaded) {
            // the part before '>' holds the flag letters and a version digit
            String header = StringsKt.substringBefore(data, '>', data);
            StringsKt.last(header);
            // Dropping the last character removes the version digit, so the header "pw0" gives the
            // flags "pw". When data has no '>', substringBefore and substringAfter both fall back
            // to the whole string.
            String flags = StringsKt.dropLast(header, 1);
            boolean encrypted = StringsKt.contains(flags, 'p', false);
            boolean enabledFlag = StringsKt.contains(flags, 'w', false);
            boolean deleteAfterRestore = StringsKt.contains(flags, 'e', false);
            // backup adds 'w' exactly when AppState.enabled is true, so data from the other state
            // is refused with code 1.
            if (enabledFlag != AppState.enabled) {
                AppGlobals.mainHandler.getClass();
                return 1;
            }
            // Flag 11 is URL_SAFE | NO_WRAP | NO_PADDING, the same flags backup encodes with.
            byte[] payload = Base64.decode(StringsKt.substringAfter(data, '>', data), 11);
            if (encrypted) {
                String password = syncOptions.message;
                if (password == null) {
                    return 2;
                }
                try {
                    // makes the catch below legal for the compiler
                    if (false) {
                        throw (GeneralSecurityException) null;
                    }
                    payload = AesDecrypter.decrypt(password, payload);
                } catch (GeneralSecurityException e) {
                    AppGlobals.mainHandler.getClass();
                    return 3;
                }
            }
            if (payload == null) {
                return 1;
            }
            // Reverses CodecUtil.encodeBytes from backup, using the same CompressionMode.DEFAULT.
            byte[] packed = CodecUtil.decodeBytes(CompressionMode.DEFAULT, payload);
            if (packed == null) {
                return 1;
            }
            ActionCallback actionCallback = new ActionCallback(syncOptions, 0, profileIds);
            MessageUnpacker unpacker = MessagePack.newDefaultUnpacker(new ByteArrayInputStream(packed));
            // Works like Kotlin's use: the unpacker is closed whether or not the callback throws,
            // and the exception is rethrown afterwards.
            try {
                actionCallback.invoke(new JsonFieldReader(unpacker));
            } catch (Throwable e) {
                try {
                    throw e;
                } finally {
                    CloseableKt.closeFinally(unpacker, e);
                }
            }
            CloseableKt.closeFinally(unpacker, null);
            // A dry run stops once the backup is read, skipping migrations, the profile reload,
            // the cache refresh and the deletion. It reapplies settings only when includeFiles is
            // set.
            if (syncOptions.dryRun) {
                if (syncOptions.includeFiles) {
                    Dispatcher.initTask.getClass();
                    AppStartup.applySettings(true);
                }
                return 0;
            }
            new MigrationRunner().runMigrations();
            ProfileManager.loadProfiles();
            if (syncOptions.includeFiles) {
                Settings2.prefsWriter.getClass();
                Settings2.PrefsWriter.flush();
                Dispatcher.initTask.getClass();
                AppStartup.applySettings(true);
                UiUtils.attrCache.evictAll();
                Arrays.fill(DateUtils.timeCache, null);
            }
            if (syncOptions.includeCache) {
                Dispatcher.updateTask.refresh();
            }
            if (syncOptions.fullSync) {
                FlagsState.flags |= 32;
                EpgEvents.notifyUpdate(new ItemFactory2(17));
                Dispatcher.initTask.getClass();
                DbCache.putGlobal("114", null);
                DbCache.putGlobal("92", null);
            }
            ProfileManager.switchProfile(ProfileManager.currentProfile, new ConstantProvider(1));
            // The server copy is deleted only after a full restore, only for data carrying 'e',
            // and only when a code was given.
            if (deleteAfterRestore && code != null) {
                new ApiClient().fetchStatus("backup_delete", Collections.singletonMap("code", code), false);
            }
            return 0;
        }
        return 1;
    }

    /**
     * Returns null when checkPlaylists finds no non-file playlist, when Dispatcher is busy, when
     * the packed data is too small, or when encryption fails.
     */
    public static String backup(ArchiveCache options) {
        if (options.checkPlaylists) {
            List<PlaylistStore.Entry> entries = PlaylistStore.entries;
            if (entries.isEmpty()) {
                return null;
            }
            // The loop ends at the first entry whose isFile() is false. For example, entries
            // [file, file] give null, while [file, other] let the backup go on.
            Iterator<PlaylistStore.Entry> iterator = entries.iterator();
            do {
                if (!iterator.hasNext()) {
                    return null;
                }
            } while (iterator.next().isFile());
        }
        ArrayList visibleProfiles = new ArrayList();
        for (PlaybackEvent playbackEvent : ProfileManager.profiles) {
            if (!playbackEvent.hidden) {
                visibleProfiles.add(playbackEvent);
            }
        }
        ArrayList profileIds = new ArrayList(CollectionsKt.collectionSizeOrDefault(visibleProfiles, 10));
        Iterator it = visibleProfiles.iterator();
        while (it.hasNext()) {
            profileIds.add(String.valueOf(((PlaybackEvent) it.next()).id));
        }
        if (Dispatcher.scheduled) {
            return null;
        }
        if (Dispatcher.loaded) {
            return null;
        }
        ModeConsumer modeConsumer = new ModeConsumer(options, 0, profileIds);
        MessageBufferPacker packer = MessagePack.newDefaultBufferPacker();
        byte[] packed;
        try {
            modeConsumer.invoke(new FieldWriter(packer));
            packed = packer.toByteArray();
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                CloseableKt.closeFinally(packer, e);
            }
        }
        CloseableKt.closeFinally(packer, null);
        // Data under 8 bytes is always rejected, and data under 64 bytes is rejected while
        // AppState.enabled is false. A 40-byte payload therefore passes only when enabled.
        if (packed.length < 8) {
            return null;
        }
        if (!AppState.enabled && packed.length < 64) {
            return null;
        }
        byte[] encoded = CodecUtil.encodeBytes(CompressionMode.DEFAULT, packed);
        String password = options.password;
        if (password != null) {
            // Encryption runs only when AesDecrypter mode flag 1 is set; otherwise the compressed
            // bytes are used as they are.
            if (AesDecrypter.ModeCheck.isFlagSet(1)) {
                try {
                    String normalizedKey = AesDecrypter.normalizeKey(password);
                    Charset charset = Charsets.UTF_8;
                    SecretKeySpec secretKeySpec = new SecretKeySpec(normalizedKey.getBytes(charset), "AES");
                    byte[] bytes = normalizedKey.getBytes(charset);
                    IvParameterSpec ivParameterSpec = new IvParameterSpec(bytes);
                    Cipher cipher = Cipher.getInstance((String) AesDecrypter.cipherTransform.getValue());
                    cipher.init(1, secretKeySpec, ivParameterSpec);
                    encoded = cipher.doFinal(encoded);
                } catch (Exception e) {
                    AppGlobals.logError(e, null);
                    encoded = null;
                }
            }
            if (encoded == null) {
                return null;
            }
        }
        String encodedText = Base64.encodeToString(encoded, 11);
        // The extra 5 chars hold at most three flag letters plus "0>". For example, a backup with
        // a password, enabled and delete-after-use starts with "pwe0>".
        StringBuilder sb = new StringBuilder(encodedText.length() + 5);
        if (options.password != null) {
            sb.append('p');
        }
        if (AppState.enabled) {
            sb.append('w');
        }
        if (options.deleteAfterUse) {
            sb.append('e');
        }
        // The '0' is the digit that restore removes with dropLast before it reads the flags.
        return BuilderFormatter.appendAll(sb, "0>", encodedText);
    }
}
