/*
 * Assembles the player preference screen as a tree of entries. The constructor passes the list
 * from buildItems as its fourteenth argument. buildItems creates leaf entries bound to Settings2
 * keys and gathers them into per-topic lists. It wraps each list in a group entry that leaves the
 * key slot null and carries the list in its fourteenth slot. OptionProvider objects and instances
 * of MenuEntry, CheckableItem, TapZoneSettings and PlayerKeyMapDefaults sit in the same
 * ActionSheet[] initializers, which requires them to be ActionSheet subtypes. Every child list is
 * built before the group that holds it, and the final list fixes the order of groups and loose
 * entries.
 */
package app.menu;

import display.ScreenModeLambdas;
import java.util.List;
import playback.FrameRateTitleLambdas;
import kotlin.collections.CollectionsKt;

public final class PlayerPreferenceScreen extends ActionSheet {
    /**
     * buildItems is evaluated as an argument to super, so the whole tree exists before
     * ActionSheet's constructor runs. The CodecLambdas(1) here is a separate instance from the
     * ones built with the same argument for codecGroup and codec.
     */
    public PlayerPreferenceScreen() {
        super(false, new PlayerLambdas(12), null, null, new CodecLambdas(1), null, null, null, null, null, null, null, new PlaybackLambdas(6),
                buildItems(), null, null, false, null, false, false, false, 4181997);
    }

    /**
     * Returns fourteen top-level entries. Six are groups (network, codec, seek, frame rate,
     * subtitle, resize), five are keyed leaves, and three are the volume OptionProvider and the
     * two no-argument settings objects.
     */
    private static List buildItems() {
        // quickSwitchDelay stays at the top level rather than in a group, ahead of every group.
        ActionSheet quickSwitchDelay = new ActionSheet(false, new PlaybackLambdas(12), null, null, new QuickSwitchLambdas(24), null, null, Settings2.QuickSwitchDelay, null,
                new VideoLambdas(5), null, null, null, null, null, null, false, null, false, false, false, 4193645);

        ActionSheet bufferSize = new ActionSheet(false, new PlaybackLambdas(28), null, null, new BufferLambdas(25), null, null, Settings2.BufferSize, null,
                new VideoLambdas(16), null, null, null, null, null, null, false, null, false, true, false, 3669357);
        ActionSheet retryVideo = new ActionSheet(false, new ScreenOptionProvider(4), null, null, new PlaybackLambdas(5), null, null, Settings2.RetryVideo, null,
                new PlayerLambdas(23), null, null, null, null, null, null, false, null, false, false, false, 4193645);
        ActionSheet banBadChannelFor = new ActionSheet(false, new PlaybackLambdas(16), null, null, new VideoLambdas(4), null, null, Settings2.BanBadChannelFor, null,
                new PlaybackLambdas(27), null, null, null, null, null, null, false, null, false, true, false, 3669357);
        // OptionProvider is built here with two lambdas and for archiveHeader with one, so its
        // constructor accepts both forms. This one sits between banBadChannelFor and
        // retryVideoBuffer in networkItems.
        OptionProvider retryHeader = new OptionProvider(new VideoLambdas(15), new VideoLambdas(17));
        ActionSheet retryVideoBuffer = new ActionSheet(false, new ScreenOptionProvider(5), null, null, new VideoLambdas(18), null, null, Settings2.RetryVideoBuffer, null,
                new PlaybackLambdas(0), null, null, null, null, null, null, false, null, false, false, true, 3145069);
        // networkItems holds six entries in this order. Only the last two pass true as the
        // twenty-first argument, and both end with 3145069.
        List networkItems = CollectionsKt.listOf(new ActionSheet[]{bufferSize, retryVideo, banBadChannelFor, retryHeader, retryVideoBuffer,
                new ActionSheet(false, new PlayerLambdas(13), null, null, new PlaybackLambdas(1), null, null, Settings2.RetryAfter, null, new PlayerLambdas(14), null, null, null, null, null, null,
                false, null, false, false, true, 3145069)});
        // Like the other groups, networkGroup leaves the eighth slot (where leaves put a Settings2
        // key) null and passes its children fourteenth. The network, codec and seek groups also
        // fill the third slot, which the frame-rate, subtitle and resize groups leave null.
        ActionSheet networkGroup = new ActionSheet(false, new PlaybackLambdas(2), new PlayerLambdas(15), null, new PlaybackLambdas(3), null, null, null, null, null, null, null, null,
                networkItems, null, null, false, null, false, true, false, 3661801);

        // codec takes a CodecLambdas(1) in the fifth slot, the same argument the screen and
        // codecGroup use there.
        ActionSheet codec = new ActionSheet(false, new CodecLambdas(0), null, null, new CodecLambdas(1), null, null, Settings2.Codec, null,
                new CodecCategoryLambdas(26), null, null, null, null, null, null, false, null, false, true, false, 3669357);
        ActionSheet ignoreLastCodec = new ActionSheet(false, new CodecCategoryLambdas(28), null, null, null, null, null, Settings2.IgnoreLastCodec, null, null, null, null, null, null, null,
                null, false, null, false, false, true, 3145597);
        // Three OptionProvider objects divide codecItems into runs: this one follows
        // ignoreLastCodec, codecExtraHeader precedes codecExtra, and externalPlayerHeader precedes
        // the final ExternalPlayer entry.
        OptionProvider hardwareCodecHeader = new OptionProvider(new CodecLambdas(9), new CodecCategoryLambdas(29));
        ActionSheet codecHardSoundSoft = new ActionSheet(false, new CodecLambdas(10), null, null, null, null, null, Settings2.CodecHardSoundSoft, null, null, null, null, null, null, null,
                null, false, null, false, true, false, 3669885);
        ActionSheet codecExoQuality = new ActionSheet(false, new BufferLambdas(0), null, null, new BufferLambdas(1), null, null, Settings2.CodecExoQuality, null,
                new CodecLambdas(12), null, null, null, null, null, null, false, null, false, true, false, 3669357);
        ActionSheet codecExoOption = new ActionSheet(false, new CodecCategoryLambdas(25), null, null, null, null, null, Settings2.CodecExoOption, null, null, null, null, null, null, null, null,
                false, null, false, true, false, 3669885);
        ActionSheet codecExoBitrate = new ActionSheet(false, new CodecLambdas(11), null, null, new BufferLambdas(2), null, null, Settings2.CodecExoBitrate, null,
                new CodecLambdas(13), null, null, null, null, null, null, false, null, false, true, false, 3669357);
        // codecHardTun fills the thirteenth slot, as does the ExternalPlayer entry.
        ActionSheet codecHardTun = new ActionSheet(false, new BufferLambdas(3), null, null, new CodecLambdas(14), null, null, Settings2.CodecHardTun, null,
                new BufferLambdas(4), null, null, new CodecLambdas(15), null, null, null, false, null, false, true, false, 3665261);
        OptionProvider codecExtraHeader = new OptionProvider(new BufferLambdas(5), new CodecCategoryLambdas(20));
        // codecExtra fills both the thirteenth and fifteenth slots and passes true as the
        // twenty-first argument. It ends with 3124589, used nowhere else.
        ActionSheet codecExtra = new ActionSheet(false, new CodecCategoryLambdas(21), null, null, new CodecLambdas(2), null, null, Settings2.CodecExtra, null,
                new CodecCategoryLambdas(22), null, null, new CodecLambdas(3), null, new CodecCategoryLambdas(23), null, false, null, false, false, true, 3124589);
        OptionProvider externalPlayerHeader = new OptionProvider(new CodecLambdas(4), new CodecCategoryLambdas(24));
        // codecItems holds twelve entries, including the three OptionProvider objects.
        List codecItems = CollectionsKt.listOf(new ActionSheet[]{codec, ignoreLastCodec, hardwareCodecHeader, codecHardSoundSoft, codecExoQuality,
                codecExoOption, codecExoBitrate, codecHardTun, codecExtraHeader, codecExtra, externalPlayerHeader,
                new ActionSheet(false, new CodecLambdas(5), null, null, new CodecLambdas(2), null, null, Settings2.ExternalPlayer, null, new CodecLambdas(6), null, null,
                new CodecLambdas(7), null, null, null, false, null, false, true, false, 3665261)});
        // codecGroup is a MenuEntry rather than a plain ActionSheet, but uses the same argument
        // layout and the same final 3661801 as networkGroup.
        MenuEntry codecGroup = new MenuEntry(false, new CodecCategoryLambdas(27), new CodecLambdas(8), null, new CodecLambdas(1), null, null, null, null, null, null, null, null,
                codecItems, null, null, false, null, false, true, false, 3661801);

        ActionSheet seekStepSec = new ActionSheet(false, new PlayerLambdas(16), null, null, new PlaybackLambdas(4), null, null, Settings2.SeekStepSec, null,
                new PlayerLambdas(17), null, null, new PlayerLambdas(18), null, null, null, false, null, false, true, false, 3665261);
        ActionSheet offerSeekToLast = new ActionSheet(false, new PlayerLambdas(19), null, null, null, null, null, Settings2.OfferSeekToLast, null, null, null, null, null, null, null,
                null, false, null, false, true, false, 3669885);
        ActionSheet archiveAskLeave = new ActionSheet(false, new PlaybackLambdas(7), null, null, null, null, null, Settings2.ArchiveAskLeave, null, null, null, null, null, null, null,
                null, false, null, false, false, false, 4194173);
        // archiveHeader is built with a single lambda and divides seekItems between
        // archiveAskLeave and archReopenUnpause.
        OptionProvider archiveHeader = new OptionProvider(new PlayerLambdas(20));
        ActionSheet archReopenUnpause = new ActionSheet(false, new PlaybackLambdas(8), null, null, new PlayerLambdas(21), null, null, Settings2.ArchReopenUnpause, null,
                new PlaybackLambdas(9), null, null, null, null, null, null, false, null, false, false, false, 4193645);
        ActionSheet archiveSwitchOnUnPause = new ActionSheet(false, new PlayerLambdas(22), null, null, null, null, null, Settings2.ArchiveSwitchOnUnPause, null, null, null, null, null,
                null, null, null, false, null, false, false, true, 3145597);
        // seekItems holds seven entries, ending with the JumpSeek entry.
        List seekItems = CollectionsKt.listOf(new ActionSheet[]{seekStepSec, offerSeekToLast, archiveAskLeave, archiveHeader, archReopenUnpause,
                archiveSwitchOnUnPause,
                new ActionSheet(false, new PlaybackLambdas(10), null, null, null, null, null, Settings2.JumpSeek, null, null, null, null, null, null, null,
                null, false, null, false, true, false, 3669885)});
        // Unlike networkGroup and codecGroup, seekGroup also fills the thirteenth slot alongside
        // its child list.
        ActionSheet seekGroup = new ActionSheet(false, new PlaybackLambdas(11), new PlayerLambdas(24), null, new SeekLambdas(2), null, null, null, null, null, null, null,
                new PlayerLambdas(25), seekItems, null, null, false, null, false, true, false, 3657705);

        // The volume OptionProvider, manualVolume and videoEffect go straight into the top-level
        // list without a wrapping group.
        OptionProvider volumeHeader = new OptionProvider(new PlaybackLambdas(13), new PlayerLambdas(26));
        ActionSheet manualVolume = new ActionSheet(false, new PlaybackLambdas(14), null, null, null, null, null, Settings2.ManualVolume, null, null, null, null, null, null, null,
                null, false, null, false, true, false, 3669885);
        // videoEffect fills the tenth and fifteenth slots and passes true as the twenty-first
        // argument.
        ActionSheet videoEffect = new ActionSheet(false, new PlayerLambdas(27), null, null, new PlaybackLambdas(15), null, null, Settings2.VideoEffect, null,
                new PlayerLambdas(28), null, null, null, null, new PlayerLambdas(29), null, false, null, false, false, true, 3128685);

        // autoFrameRate is the only entry in this file that fills the twelfth slot. It also fills
        // the thirteenth, and its fifth-slot FrameRateLambdas(8) repeats the argument given to
        // frameRateGroup.
        ActionSheet autoFrameRate = new ActionSheet(false, new FrameRateTitleLambdas(29), null, null, new FrameRateLambdas(8), null, null, Settings2.AutoFrameRate, null,
                new FrameRateLambdas(0), null, new ScreenModeLambdas(11), new FrameRateLambdas(1), null, null, null, false, null, false, false, false, 4187501);
        // autoFrameRateRes and fixedScreenMode both pass ScreenModeLambdas(14) in the fifth slot,
        // as separate instances.
        ActionSheet autoFrameRateRes = new ActionSheet(false, new ScreenModeLambdas(12), null, null, new ScreenModeLambdas(14), null, null, Settings2.AutoFrameRateRes, null,
                new FrameRateLambdas(2), null, null, new ScreenModeLambdas(13), null, null, null, false, null, false, false, false, 4189549);
        ActionSheet fixedScreenMode = new ActionSheet(false, new FrameRateLambdas(3), null, null, new ScreenModeLambdas(14), null, null, Settings2.FixedScreenMode, null,
                new ScreenModeLambdas(15), null, null, new FrameRateLambdas(5), null, new ScreenModeLambdas(16), null, false, null, false, false, false, 4173165);
        // frameRateItems holds four entries, ending with ApiTvQuickActions, which has no
        // tenth-slot lambda.
        List frameRateItems = CollectionsKt.listOf(new ActionSheet[]{autoFrameRate, autoFrameRateRes, fixedScreenMode,
                new ActionSheet(false, new FrameRateLambdas(6), null, null, new ScreenModeLambdas(17), null, null, Settings2.ApiTvQuickActions, null, null, null, null,
                new FrameRateLambdas(7), null, null, null, false, null, false, false, false, 4190061)});
        // frameRateGroup is a CheckableItem and the only entry in this file passing true as the
        // seventeenth argument.
        CheckableItem frameRateGroup = new CheckableItem(false, new ScreenModeLambdas(18), null, null, new FrameRateLambdas(8), null, null, null, null, null, null, null,
                new ScreenModeLambdas(10), frameRateItems, null, null, true, null, false, true, false, 3592173);

        // Both objects are built with no arguments and placed directly in the top-level list,
        // between frameRateGroup and idleStopPlayAfter.
        TapZoneSettings playerOptions = new TapZoneSettings();
        PlayerKeyMapDefaults playerActions = new PlayerKeyMapDefaults();
        ActionSheet idleStopPlayAfter = new ActionSheet(false, new PlaybackLambdas(17), null, null, new VideoLambdas(0), null, null, Settings2.IdleStopPlayAfter, null,
                new PlaybackLambdas(18), null, null, new IdleLambdas(10), null, null, null, false, null, false, true, false, 3665261);
        ActionSheet videoCutout = new ActionSheet(false, new VideoLambdas(1), null, null, new PlaybackLambdas(19), null, null, Settings2.VideoCutout, null,
                new VideoLambdas(2), null, null, new PlaybackLambdas(20), null, null, null, false, null, false, true, false, 3665261);

        // The subtitle group's second-slot and fifth-slot lambdas are held in locals and passed to
        // subtitleGroup after its child list is built.
        VideoLambdas subtitleGroupTitle = new VideoLambdas(3);
        PlaybackLambdas subtitleGroupSummary = new PlaybackLambdas(21);
        ActionSheet subtitle = new ActionSheet(false, new PlaybackLambdas(22), null, null, new PlaybackLambdas(23), null, null, Settings2.Subtitle, null,
                new VideoLambdas(6), null, null, null, null, null, null, false, null, false, true, false, 3669357);
        // mediaLang and the MediaLangSub entry are the only entries in buildItems that fill the
        // fourth slot.
        ActionSheet mediaLang = new ActionSheet(false, new PlaybackLambdas(24), null, new VideoLambdas(7), new PlaybackLambdas(25), null, null, Settings2.MediaLang, null, null, null,
                null, null, null, null, null, false, null, false, true, false, 3669861);
        List subtitleItems = CollectionsKt.listOf(new ActionSheet[]{subtitle, mediaLang,
                new ActionSheet(false, new VideoLambdas(8), null, new PlaybackLambdas(26), new VideoLambdas(9), null, null, Settings2.MediaLangSub, null, null, null, null, null, null, null,
                null, false, null, false, true, false, 3669861)});
        // subtitleGroup is the only group passing false as the twentieth argument.
        ActionSheet subtitleGroup = new ActionSheet(false, subtitleGroupTitle, null, null, subtitleGroupSummary, null, null, null, null, null, null, null, null,
                subtitleItems, null, null, false, null, false, false, false, 4186093);

        ActionSheet resizeMode = new ActionSheet(false, new VideoLambdas(10), null, null, new ResizeLambdas(14), null, null, Settings2.ResizeMode, null,
                new VideoLambdas(11), null, null, null, null, null, null, false, null, false, false, false, 4193645);
        ActionSheet resizeZoom = new ActionSheet(false, new PlaybackLambdas(29), null, null, new VideoLambdas(12), null, null, Settings2.ResizeZoom, null,
                new ScreenOptionProvider(0), null, null, null, null, null, null, false, null, false, false, false, 4193645);
        // The third resize entry has no Settings2 key. It fills the thirteenth and sixteenth slots
        // instead.
        List resizeItems = CollectionsKt.listOf(new ActionSheet[]{resizeMode, resizeZoom,
                new ActionSheet(false, new VideoLambdas(13), null, null, new ScreenOptionProvider(1), null, null, null, null, null, null, null, new VideoLambdas(14), null, null,
                new ScreenOptionProvider(2), false, null, false, false, false, 4157421)});
        // resizeGroup passes ResizeLambdas(14) fifth, the same argument resizeMode uses there.
        ActionSheet resizeGroup = new ActionSheet(false, new ScreenOptionProvider(3), null, null, new ResizeLambdas(14), null, null, null, null, null, null, null, null,
                resizeItems, null, null, false, null, false, true, false, 3661805);

        // The array order here is the order of the returned list.
        return CollectionsKt.listOf(new ActionSheet[]{quickSwitchDelay, networkGroup, codecGroup, seekGroup, volumeHeader, manualVolume,
                videoEffect, frameRateGroup, playerOptions, playerActions, idleStopPlayAfter, videoCutout, subtitleGroup, resizeGroup});
    }
}
