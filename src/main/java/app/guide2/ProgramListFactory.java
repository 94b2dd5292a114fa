/*
 * Builds one channel's program list for a time window. Unless shouldShowAd is true, a window
 * starting more than ten hours ahead or more than four hours back yields a single two-hour
 * placeholder with no lookup. Otherwise programs are collected from the sync task, and an empty
 * result gets a placeholder with a different text. Placeholders take times in seconds and type 6.
 */
package app.guide2;

import app.core.AppGlobals;
import app.epg.Dispatcher;
import app.epg.model.Channel;
import app.epg.model.TvProgram;
import app.upnp.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import studio.daldefen.ottnavigator.BaseApplication;

public final class ProgramListFactory
{
    public static List buildList(Channel channel, long start, long end)
    {
        BaseApplication instance = BaseApplication.instance;

        if (!(instance == null ? null : instance).shouldShowAd())
        {
            long earliest = System.currentTimeMillis() + AppGlobals.timeOffset - StringUtils.hoursToMillis(4);
            long now = System.currentTimeMillis() + AppGlobals.timeOffset;
            // Example: at noon a start of 17:00 is looked up, while a start of 23:00 or 07:00 gets
            // the placeholder.
            if (start > StringUtils.hoursToMillis(10) + now || earliest > start)
            {
                long millisPerSecond = 1000;

                // Start and end are converted from milliseconds to whole seconds and cast to int;
                // the placeholder runs two hours from start whatever end is.
                TvProgram placeholder = new TvProgram(BaseApplication.instance.getString(2131952064), (int) (start / millisPerSecond), (int) ((StringUtils.hoursToMillis(2) + start) / millisPerSecond), channel.searchKey);
                placeholder.type = 6;

                return Collections.singletonList(placeholder);
            }
        }

        ArrayList<TvProgram> liveList = new ArrayList<>();
        Dispatcher.syncTask.collectPrograms(liveList, channel, start, end, false);

        if (liveList.isEmpty())
        {
            long millisPerSecond = 1000;

            TvProgram placeholder = new TvProgram(BaseApplication.instance.getString(2131952337), (int) (start / millisPerSecond), (int) ((StringUtils.hoursToMillis(2) + start) / millisPerSecond), channel.searchKey);
            placeholder.type = 6;

            liveList.add(placeholder);
        }

        return liveList;
    }
}
