/*
 * Parcelable and Serializable pair of a category and an item that locates a channel group:
 * toBrowsePage and its two aliases look up the group named by the category in Dispatcher.fetchTask
 * through ChannelRepository2.findGroup.
 */
package app.activity;

import app.epg.ChannelRepository2;
import app.epg.Dispatcher;
import app.epg.model.ChannelGroup;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class BreadCrumb implements Serializable, Parcelable {
    public final String category;
    public final String item;
    /** The category under the name TaskAction reads it by. */
    public final String groupKey;

    public BreadCrumb(String category, String item) {
        this.category = category;
        this.item = item;
        // groupKey is not written to the parcel; it is rebuilt from category whenever a BreadCrumb
        // is constructed, including from a parcel.
        this.groupKey = category;
    }

    public final ChannelGroup toBrowsePage() {
        return ChannelRepository2.findGroup(Dispatcher.fetchTask, this.category, null, 2);
    }

    /** toBrowsePage under the names other callers use. */
    public final ChannelGroup getGroup() {
        return toBrowsePage();
    }

    public final ChannelGroup resolveGroup() {
        return toBrowsePage();
    }

    @Override
    public final String toString() {
        return "Bread{" + this.category + "/" + this.item + "}";
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Category is written before item, and createFromParcel reads in that same order; changing
        // one side without the other swaps the fields.
        dest.writeString(this.category);
        dest.writeString(this.item);
    }

    public static final Parcelable.Creator<BreadCrumb> CREATOR = new Parcelable.Creator() {
        @Override
        public final Object createFromParcel(Parcel source) {
            return new BreadCrumb(source.readString(), source.readString());
        }

        @Override
        public final Object[] newArray(int size) {
            return new BreadCrumb[size];
        }
    };

    public static final class Builder {
    }
}
