package app.tasks;

import android.app.Activity;

/** A text prompt (JsonFieldHandler kind 0): shown again on a blank answer, handed the answer otherwise. */
public interface InputPrompt {
    void show(Activity activity, InputRequest request);

    void submit(Activity activity, InputRequest request);
}
