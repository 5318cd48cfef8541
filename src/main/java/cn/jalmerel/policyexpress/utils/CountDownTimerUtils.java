package cn.jalmerel.policyexpress.utils;

import android.os.CountDownTimer;
import android.widget.Button;

/**
 * Countdown on a "send code" button: disabled and showing the seconds left while running, enabled
 * again with the tip text when finished.
 */
public class CountDownTimerUtils extends CountDownTimer {
    private final Button button;
    private String tipText = "重新获取";

    public CountDownTimerUtils(Button button, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.button = button;
    }

    /** Text of the idle button; also shown at once. */
    public void setTipText(String tipText) {
        this.tipText = tipText;
        button.setText(tipText);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        button.setEnabled(false);
        button.setText((millisUntilFinished + 999) / 1000 + "s后重新获取");
    }

    @Override
    public void onFinish() {
        button.setEnabled(true);
        button.setText(tipText);
    }
}
