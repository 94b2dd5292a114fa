/*
 * Click handler that moves a StepCounter's value by one and then calls its update.
 */
package app.dialog;

import android.view.View;

public final class StepClickListener implements View.OnClickListener {
    public final int step;
    public final StepCounter owner;

    public StepClickListener(StepCounter stepCounter, int i) {
        this.step = i;
        this.owner = stepCounter;
    }

    // Step 0 counts down, any other step counts up.
    @Override
    public final void onClick(View it) {
        switch (this.step) {
            case 0:
                {
                    StepCounter stepCounter = this.owner;
                    // Example: value 5 becomes 4 and update runs with 4; no lower bound is applied
                    // here.
                    stepCounter.value--;
                    stepCounter.update();
                    return;
                }
            default:
                {
                    StepCounter stepCounter2 = this.owner;
                    stepCounter2.value++;
                    stepCounter2.update();
                    return;
                }
        }
    }
}
