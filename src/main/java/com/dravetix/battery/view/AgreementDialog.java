/*
 * Shows a consent dialog whose text names the app and turns the user-agreement and
 * privacy-agreement titles into blue, non-underlined links; each link opens the agreement screen
 * with its own type code. The view is inflated in the constructor, so callers can attach the
 * cancel and confirm listeners through the setters before show(), and onCreate only installs it.
 * The dialog adds no click handling of its own to those two buttons.
 */
package com.dravetix.battery.view;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.dravetix.battery.R;
import com.dravetix.battery.ui.UserAgreementActivity;

public class AgreementDialog extends Dialog {

    private TextView mTvCancel;
    private TextView mTvOk;

    private View mContentView;

    public AgreementDialog(@NonNull Context context) {
        super(context, R.style.defaultDialogTheme);
        initViews();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mContentView);
    }

    private void initViews() {
        mContentView = getLayoutInflater().inflate(R.layout.dialog_agreement, null);
        TextView tvContent = mContentView.findViewById(R.id.tv_content);
        String str = "欢迎您使用" + getAppName(getContext()) + "，请您充分阅读并理解《用户协议》和《隐私协议》，点击同意按钮表示您同意以上协议。";
        // indexOf takes the first occurrence, so an app name containing a title would move that
        // link onto the name.
        int index1 = str.indexOf("《用户协议》");
        int index2 = str.indexOf("《隐私协议》");
        SpannableStringBuilder builder = new SpannableStringBuilder(str);
        builder.setSpan(new TextClick(1), index1, index1 + "《用户协议》".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new TextClick(2), index2, index2 + "《隐私协议》".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A transparent highlight hides the background that would flash behind a tapped link.
        tvContent.setHighlightColor(Color.TRANSPARENT);  // 100%透明
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        tvContent.setText(builder);

        // Kept as fields because the setters attach listeners here after construction.
        mTvCancel = mContentView.findViewById(R.id.tv_cancel);
        mTvOk = mContentView.findViewById(R.id.tv_ok);
    }

    /**
     * If the package lookup fails, an empty string comes back and the welcome sentence simply
     * omits the name.
     */
    public static String getAppName(Context context) {
        PackageManager packageManager = context.getPackageManager();
        try {
            // getApplicationLabel returns a CharSequence, cast here to String.
            return (String) packageManager.getApplicationLabel(packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA));
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public void setOnCancelClickListener(View.OnClickListener listener) {
        mTvCancel.setOnClickListener(listener);
    }

    public void setOnOkClickListener(View.OnClickListener listener) {
        mTvOk.setOnClickListener(listener);
    }

    private class TextClick extends ClickableSpan {

        private int type = 1;

        TextClick(int type) {
            this.type = type;
        }

        @Override
        public void onClick(View widget) {
            // Span type 1 opens agreement "2" and type 2 opens "3"; any other type does nothing.
            switch (type) {
                case 1:
                    UserAgreementActivity.gotoAgressmentByType("2", getContext());
                    break;
                case 2:
                    UserAgreementActivity.gotoAgressmentByType("3", getContext());
                    break;
                default:
                    break;
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Overrides the default link style, which would take the theme's link color and draw
            // an underline.
            ds.setColor(Color.BLUE);
            ds.setUnderlineText(false);
        }
    }
}
