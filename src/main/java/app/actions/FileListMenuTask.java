/*
 * Builds and shows the icon sheet for one channel: a reset item while a logo is set, up to 20
 * files ranked by how many name pieces they share with the channel name, then every file in list
 * order. Each item's action writes the choice into the channel entry and reopens the main menu
 * through ItemMenu.buildMenu, so the same activity and three callbacks are passed into every
 * action. Any exception while building is logged through AppGlobals.logError and swallowed.
 */
package app.actions;

import android.app.Activity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.core.AppGlobals;
import app.dialog.ActionSheet;
import app.epg.ChannelInfo;
import app.epg.model.Channel;
import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.R;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class FileListMenuTask implements Runnable {

	public final ChannelInfo entry;
	public final Channel channel;
	/**
	 * Raw list that must hold only File objects; any other element type throws ClassCastException
	 * in run, which is then logged.
	 */
	public final List fileList;
	public final Activity activity;
	/**
	 * onSuccess, onSelect and onBuild are never called here; they are only passed on to each
	 * item's action.
	 */
	public final Function0 onSuccess;
	public final Function1 onSelect;
	public final Function1 onBuild;

	public FileListMenuTask(ChannelInfo entry, Channel channel, List fileList, Activity activity, Function0 onSuccess, Function1 onSelect, Function1 onBuild) {
		this.entry = entry;
		this.channel = channel;
		this.fileList = fileList;
		this.activity = activity;
		this.onSuccess = onSuccess;
		this.onSelect = onSelect;
		this.onBuild = onBuild;
	}

	@Override
	public final void run() {
		try {
			final String resetSelectString = BaseApplication.instance.getString(R.string.channel_icon_select);
			final Channel channel = this.channel;
			final Activity activity = this.activity;
			final Function0 onSuccess = this.onSuccess;
			final Function1 onSelect = this.onSelect;
			final Function1 onBuild = this.onBuild;
			// Given to the sheet's constructor; when invoked it reopens the channel's main menu
			// with the same callbacks.
			RebuildMenuAction rebuildAction = new RebuildMenuAction(channel, activity, onSuccess, onSelect, onBuild);
			ActionSheet sheet = new ActionSheet(4, rebuildAction, resetSelectString, false);

			String logoFile = this.entry.logoFile;
			if (logoFile != null) {
				String resetIconString = BaseApplication.instance.getString(R.string.channel_icon_reset);
				Channel channel1 = this.channel;
				Activity activity1 = this.activity;
				Function0 onSuccess1 = this.onSuccess;
				Function1 onSelect1 = this.onSelect;
				Function1 onBuild1 = this.onBuild;
				ActionSheet.addItem(sheet, resetIconString, null, null, false, false, null, 447, null, null, null, false, null, null, null, false,
						new ResetTitleAction(channel1, activity1, onSuccess1, onSelect1, onBuild1), 65470);
			}

			String lowerCaseChannelName = this.channel.displayName;
			if (lowerCaseChannelName.length() != 0) {
				lowerCaseChannelName = lowerCaseChannelName.toLowerCase(Locale.getDefault());
			}

			String channelName = lowerCaseChannelName;
			// rank files by how many 3-character pieces of the channel name they contain
			if (channelName.length() >= 3) {
				// chunked keeps a shorter final piece, so "sport 1" splits into "spo", "rt " and
				// "1"; pieces may contain spaces.
				ArrayList ngrams = (ArrayList) StringsKt.chunked(channelName, 3);
				ArrayList results = new ArrayList();
				for (File file : (Iterable<File>) this.fileList) {
					Pair matchedPair;
					int matchCount;
					if (ngrams.isEmpty()) {
						matchCount = 0;
					} else {
						matchCount = 0;
						for (String ngram : (Iterable<String>) ngrams) {
							// Matching ignores case; for "sport 1" a file sport1.png matches "spo"
							// and "1" but not "rt ", giving a count of 2.
							boolean matches = StringsKt.contains(file.getName(), ngram, true);
							if (matches) {
								if (++matchCount < 0) {
									CollectionsKt.throwCountOverflow();
									throw null;
								}
							}
						}
					}

					// Files matching no piece are dropped, so a name sharing nothing with any file
					// yields no ranked items.
					if (matchCount >= 1) {
						Integer expression = matchCount;
						matchedPair = new Pair<>(file, expression);
					} else {
						matchedPair = null;
					}
					if (matchedPair != null) {
						results.add(matchedPair);
					}
				}
				ArrayList finalResults = results.isEmpty() ? null : results;
				if (finalResults != null) {
					// Highest count first; the sort is stable, so equal counts keep the file
					// list's order.
					Iterable sortedResults = CollectionsKt.sortedWith(finalResults, new PairCountComparator<>());
					Iterable topResults = CollectionsKt.take(sortedResults, 20);
					for (Object item : topResults) {
						Pair pair = (Pair) item;
						File matchFile = (File) pair.getFirst();
						int matchCount = ((Number) pair.getSecond()).intValue();
						String fileName = matchFile.getName();
						// Subtitle shows matched pieces over total pieces, for example 2/3.
						String countInfo = matchCount + "/" + ngrams.size();
						// The part before the last dot, or the whole name without a dot; for .png
						// it is empty, and startsWith then returns true.
						String baseName = StringsKt.substringBeforeLast(matchFile.getName(), ".", matchFile.getName());
						// Set when the channel name begins with the file's base name, ignoring
						// case: bbc.png for "bbc one".
						boolean isSameName = StringsKt.startsWith(channelName, baseName, true);
						Channel channel2 = this.channel;
						Activity activity2 = this.activity;
						Function0 onSuccess2 = this.onSuccess;
						Function1 onSelect2 = this.onSelect;
						Function1 onBuild2 = this.onBuild;
						ActionSheet.addItem(sheet, fileName, countInfo, null, false, false, null, null, null, null, null, isSameName, null, null, null, false,
								new RenameFromFileAction(channel2, matchFile, activity2, onSuccess2, onSelect2, onBuild2), 63484);
					}
				}
			}

			// Every file is listed again, so ranked files appear twice; names shorter than 3
			// characters get only this list.
			for (File file : (Iterable<File>) this.fileList) {
				String fileName = file.getName();
				String baseName = StringsKt.substringBeforeLast(file.getName(), ".", file.getName());
				boolean isSameName = StringsKt.startsWith(channelName, baseName, true);
				Channel channel3 = this.channel;
				Activity activity3 = this.activity;
				Function0 onSuccess3 = this.onSuccess;
				Function1 onSelect3 = this.onSelect;
				Function1 onBuild3 = this.onBuild;
				ActionSheet.addItem(sheet, fileName, null, null, false, false, null, null, null, null, null, isSameName, null, null, null, false,
						new RenameFromFileAltAction(channel3, file, activity3, onSuccess3, onSelect3, onBuild3), 63486);
			}

			sheet.show(this.activity);
		} catch (Exception exception) {
			AppGlobals.logError(exception, null);
		}
	}
}
