/*
 * Robolectric tests that launch MainActivity and check the shown dialog's text, link spans,
 * buttons and app-name lookup; fields run in declaration order, so each test reads its own
 * launch's dialog.
 */
package com.dravetix.battery;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.dravetix.battery.ui.MainActivity;
import com.dravetix.battery.ui.UserAgreementActivity;
import com.dravetix.battery.view.AgreementDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AgreementTest {

    /**
     * JUnit builds a new instance for each test, so every test starts with a freshly created
     * activity and dialog.
     */
    private final Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    private final Dialog dialog = ShadowDialog.getLatestDialog();
    private final Spanned text = (Spanned) ((TextView) dialog.findViewById(R.id.tv_content)).getText();
    private final ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);

    @Test
    public void launchShowsWelcomeWithTwoBlueLinks() {
        assertTrue(dialog.isShowing() && text.toString().startsWith("欢迎您使用电池管家，"));
        String titles = "";
        for (ClickableSpan link : links) {
            titles += text.subSequence(text.getSpanStart(link), text.getSpanEnd(link));
            // The paint starts underlined, so the check below proves the span turns underline off
            // as well as painting blue.
            TextPaint paint = new TextPaint(TextPaint.UNDERLINE_TEXT_FLAG);
            link.updateDrawState(paint);
            assertTrue(paint.getColor() == Color.BLUE && !paint.isUnderlineText());
        }
        assertEquals("《用户协议》《隐私协议》", titles);
    }

    @Test
    public void linksOpenTheirAgreements() {
        String[] titles = {"用户协议", "隐私协议"};
        for (int i = 0; i < 2; i++) {
            links[i].onClick(null);
            // The intent the link started is replayed into a real UserAgreementActivity, whose
            // title tells which agreement it chose.
            assertEquals(titles[i], Robolectric.buildActivity(UserAgreementActivity.class,
                    shadowOf(activity).getNextStartedActivity()).setup().get().getTitle());
        }
    }

    @Test
    public void okDismissesAndCancelLeaves() {
        dialog.findViewById(R.id.tv_ok).performClick();
        // OK must hide the dialog while leaving the activity alive.
        assertFalse(dialog.isShowing() || activity.isFinishing());
        dialog.findViewById(R.id.tv_cancel).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void appNameIsLabelOrEmpty() {
        assertEquals("电池管家", AgreementDialog.getAppName(activity));
        // With the package gone, the label lookup fails and getAppName must return an empty
        // string.
        shadowOf(activity.getPackageManager()).removePackage(activity.getPackageName());
        assertEquals("", AgreementDialog.getAppName(activity));
    }
}
