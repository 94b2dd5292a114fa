/*
 * Click handler for a browse screen's buttons. Kind 0 shows a loading dialog and runs a background
 * ActionTask with it. Any other kind opens search. It uses a plain SearchDialog when the
 * VodLSearch setting is off or the lazily built item list has fewer than 5 entries. Otherwise it
 * opens a full-screen suggestions dialog whose list, grid and query views are handed to a
 * SearchSuggestions object that drives them.
 */
package app.actions;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import app.activity.ActionDispatcher;
import app.channel.actions.UiUtils;
import app.channel.actions.ViewAnimations;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import app.core.AppGlobals;
import app.dialog.DialogKeyListener;
import app.dialog.LoadingDialog;
import app.dialog.SearchDialog;
import app.dialog.SearchSuggestions;
import app.dialog.SuggestionClickListener;
import app.dialog.ViewLookup;
import app.menu.Settings2;
import app.tasks.ActionTask;
import app.ui.BaseDialog;
import studio.daldefen.ottnavigator.BaseApplication;

public final class LoadTask implements View.OnClickListener {
   public final int kind;
   public final BrowseScreen2 fragment;

   public LoadTask(BrowseScreen2 fragment, int kind) {
      this.kind = kind;
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      int touchColumns = 5;
      BrowseScreen2 fragment = this.fragment;
      switch (kind) {
         case 0: {
            LoadingDialog loadingDialog = new LoadingDialog(fragment.requireActivity());
            AppGlobals.execute(new ActionTask(fragment, 27, loadingDialog));
            return;
         }
         default: {
            // The item list is wrapped in a Lazy so it is built only when the VodLSearch setting
            // is on, and then at most once for both checks below.
            BrowseLoader loader = new BrowseLoader(fragment, 1);
            Lazy lazy = LazyKt.lazy(loader);
            if (!Settings2.VodLSearch.getBoolean(true)) {
               new SearchDialog(fragment.requireActivity(), null, false, false, false, null, null, 126);
            } else if (((List) lazy.getValue()).size() < 5) {
               new SearchDialog(fragment.requireActivity(), null, false, false, false, null, null, 126);
            } else {
               List items = (List) lazy.getValue();
               // The title is the current item's ancestors, each passed through
               // ActionDispatcher(16) and joined with '/', followed by '/' and the item's own
               // title; with limit -1 no ancestor is cut off.
               String path = CollectionsKt.joinToString(fragment.currentItem.getAncestors(), "/", "", "", -1, "...", new ActionDispatcher(16));
               String title = path + "/" + fragment.currentItem.info.title;
               SearchSuggestions suggestions = new SearchSuggestions(items, new FocusUpdater(fragment, 0), title);
               androidx.fragment.app.FragmentActivity activity = fragment.requireActivity();
               if (items.isEmpty()) {
                  Context context = BaseApplication.instance;
                  UiUtils.showMessageSafely(activity, context.getString(2131951993), null);
               } else {
                  BaseDialog dialog = new BaseDialog(activity, 0);
                  // With TransparentWindows on, flag 2 (FLAG_DIM_BEHIND) is cleared so the screen
                  // behind is not dimmed; the window background is then made fully transparent in
                  // every case.
                  if (Settings2.TransparentWindows.getBoolean(true)) {
                     Window window = dialog.getWindow();
                     if (window != null) {
                        window.clearFlags(2);
                     }
                  }

                  Window window = dialog.getWindow();
                  if (window != null) {
                     window.setBackgroundDrawable(new ColorDrawable(0));
                  }

                  dialog.setCancelable(true);
                  // requestWindowFeature must run before setContentView, since Android rejects it
                  // once content is set; the layout then fills the screen with -1 (MATCH_PARENT)
                  // in both directions.
                  dialog.requestWindowFeature(1);
                  dialog.setContentView(2131624320);
                  Window layoutWindow = dialog.getWindow();
                  if (layoutWindow != null) {
                     layoutWindow.setLayout(-1, -1);
                  }

                  View closeButton = dialog.findViewById(2131429718);
                  if (closeButton != null) {
                     UiUtils.applyButtonAnimator(closeButton);
                     closeButton.setOnClickListener(new ClickDispatcher2(5, dialog));
                     // The close button is kept only in touch mode; without touch mode it is
                     // hidden (8 is GONE).
                     if (!closeButton.isInTouchMode()) {
                        closeButton.setVisibility(8);
                     }
                  }

                  View firstAction = dialog.findViewById(2131428133);
                  if (firstAction != null) {
                     UiUtils.applyButtonAnimator(firstAction);
                     firstAction.setOnClickListener(new DialogActionClickListener(6, suggestions));
                  }

                  View secondAction = dialog.findViewById(2131428136);
                  if (secondAction != null) {
                     UiUtils.applyButtonAnimator(secondAction);
                     secondAction.setOnClickListener(new ClickDispatcher2(6, suggestions));
                  }

                  TextView titleView = (TextView) dialog.findViewById(2131431125);
                  if (title == null) {
                     titleView.setVisibility(8);
                  } else {
                     titleView.setText(title);
                  }

                  // SearchSuggestions keeps these views and adapters in its fields, so they must
                  // be assigned before updateSuggestions runs at the end.
                  suggestions.queryView = (TextView) dialog.findViewById(2131431111);
                  suggestions.listView = (ListView) dialog.findViewById(2131427980);
                  ArrayAdapter listAdapter = suggestions.listAdapter = new ArrayAdapter<>(activity, 2131624289);
                  suggestions.listView.setAdapter(listAdapter);
                  suggestions.listView.setOnItemClickListener(new ListItemClickHandler(suggestions, 1, dialog));
                  GridView gridView = (GridView) dialog.findViewById(2131427978);
                  suggestions.gridView = gridView;
                  // The grid gets seven columns without touch mode and five in touch mode.
                  gridView.setNumColumns(!gridView.isInTouchMode() ? 7 : touchColumns);
                  ArrayAdapter gridAdapter = suggestions.gridAdapter = new ArrayAdapter<>(activity, 2131624288);
                  suggestions.gridView.setAdapter(gridAdapter);
                  suggestions.gridView.setOnItemClickListener(new SuggestionClickListener(suggestions));
                  // Key events of the whole dialog go to DialogKeyListener kind 1 together with
                  // the suggestions object.
                  dialog.setOnKeyListener(new DialogKeyListener(1, suggestions));
                  dialog.show();
                  ViewAnimations.popInDefault(new ViewLookup(dialog, 0));
                  // Suggestions are filled only after the dialog is shown and its pop-in animation
                  // has started.
                  suggestions.updateSuggestions(false);
               }
            }
            return;
         }
      }
   }
}
