package studio.daldefen.ottnavigator.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.actions.DialogActionClickListener;
import app.framerate.PlaybackSession;

import studio.daldefen.ottnavigator.R;

/**
 * Shows a title, a subtitle and a clickable action text in one horizontal row inflated from its
 * own layout. Clicks on the action text go to a DialogActionClickListener built with code 3 and
 * this view, and presenter is left for callers to assign.
 */
public final class FollowingShowView extends LinearLayout {
    public final TextView titleView;
    public final TextView actionView;
    public final TextView subtitleView;
    /**
     * Not set in the constructor, so it stays null until a caller assigns it.
     */
    public PlaybackSession presenter;

    public FollowingShowView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        setOrientation(LinearLayout.HORIZONTAL);
        View.inflate(context, R.layout.view_card_following_show, this);
        this.titleView = (TextView) findViewById(R.id.view_card_following_show_title);
        this.actionView = (TextView) findViewById(R.id.view_card_following_show_action);
        TextView action = this.actionView;
        // The listener gets this view, so it can reach the view's fields when clicked.
        action.setOnClickListener(new DialogActionClickListener(3, this));
        this.subtitleView = (TextView) findViewById(R.id.view_card_following_show_subtitle);
    }
}
