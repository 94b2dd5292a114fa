/*
 * Runnable that passes the prompt's answer to its submit method and then hides the wait indicator.
 */
package app.tasks;

import android.app.Activity;

import ui.WaitIndicator;

/** Hands a prompt's answer on (JsonFieldHandler kind 0), then hides the wait indicator. */
public final class InputTask implements Runnable {
    public final InputRequest request;
    public final WaitIndicator indicator;
    public final Activity activity;
    public final InputPrompt prompt;
    public final int kind;

    public InputTask(InputRequest request, WaitIndicator indicator, Activity activity, InputPrompt prompt, int kind) {
        this.request = request;
        this.indicator = indicator;
        this.activity = activity;
        this.prompt = prompt;
        this.kind = kind;
    }

    @Override
    public final void run() {
        try {
            prompt.submit(activity, request);
        } finally {
            indicator.hide();
        }
    }
}
