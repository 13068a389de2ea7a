/*
 * Builds a styled tip dialog from dialog_commone_tip through a fluent Builder. Setters only record
 * values; create() inflates the layout, shows or hides the title, buttons and body based on what
 * was set, and wires each button to call its listener with the dialog and then dismiss. show() is
 * create() followed by showing the result. Setters used after create() do not affect a dialog
 * already built.
 */
package com.pelvolor.mouble.general;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.pelvolor.R;

public class CommoneTipDialog extends Dialog {

    public CommoneTipDialog(Context context) {
        super(context);
    }

    public CommoneTipDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * OnClickListener here resolves to DialogInterface.OnClickListener, inherited through Dialog,
     * which is why listeners receive the dialog and a BUTTON_* constant.
     */
    public static class Builder {
        private Context context;
        private String  title;
        private String  message;
        private String  positiveButtonText;
        private String  negativeButtonText;
        private View    contentView;
        private OnClickListener positiveButtonClickListener;
        private OnClickListener negativeButtonClickListener;
        /**
         * Defaults to true in the constructor, so the dialog can be cancelled by back or an
         * outside touch unless setCancelable(false) is called.
         */
        private boolean cancelable;
        public Builder(Context context){
            this.context=context;
            cancelable=true;
        }
        /**
         * Set the Dialog message from String
         */
        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }
        /**
         * Set the Dialog message from resource
         */
        public Builder setMessage(int message) {
            // The int overloads resolve the string resource immediately through context.getText,
            // so the text is fixed at the time of the call.
            this.message = context.getText(message).toString();
            return this;
        }
        /**
         * Set the Dialog title from resource
         */
        public Builder setTitle(int title) {
            this.title = context.getText(title).toString();
            return this;
        }
        /**
         * Set the Dialog title from String
         */
        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }
        /**
         * Set the content view
         */
        public Builder setContentView(View v) {
            this.contentView = v;
            return this;
        }
        /**
         * Set the positive button resource and it's listener
         */
        public Builder setPositiveButton(int positiveButtonText,
                                         OnClickListener listener) {
            this.positiveButtonText = context.getText(positiveButtonText).toString();
            this.positiveButtonClickListener = listener;
            return this;
        }
        /**
         * Set the positive button text and it's listener
         */
        public Builder setPositiveButton(String positiveButtonText,
                                         OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }
        /**
         * Set the negative button resource and it's listener
         */
        public Builder setNegativeButton(int negativeButtonText,
                                         OnClickListener listener) {
            this.negativeButtonText = context.getText(negativeButtonText).toString();
            this.negativeButtonClickListener = listener;
            return this;
        }
        /**
         * Set the negative button text and it's listener
         */
        public Builder setNegativeButton(String negativeButtonText,
                                         OnClickListener listener) {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }
        /**
         * set Cancelable
         */
        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }
        /**
         * Create the custom dialog
         */
        public  CommoneTipDialog  create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            final CommoneTipDialog dialog = new CommoneTipDialog(context,R.style.MyDialog);
            View layout = inflater.inflate(R.layout.dialog_commone_tip, null);
            dialog.setCancelable(cancelable);
            dialog.addContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));
            // set the dialog title
            if(!"".equals(title)&&title!=null){
                layout.findViewById(R.id.title).setVisibility(View.VISIBLE);
                ((TextView)layout.findViewById(R.id.title)).setText(title);
            }

            // set the confirm button
            if (positiveButtonText != null) {
                ((Button) layout.findViewById(R.id.positive_button))
                        .setText(positiveButtonText);
                layout.findViewById(R.id.positive_button)
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A null listener is allowed: the button then only dismisses. The
                                // dismiss runs after the listener either way.
                                if (positiveButtonClickListener != null)
                                    positiveButtonClickListener.onClick(dialog,
                                            DialogInterface.BUTTON_POSITIVE);
                                dialog.dismiss();
                            }
                        });
            } else {
                // if no confirm button just set the visibility to GONE
                layout.findViewById(R.id.positive_button).setVisibility(View.GONE);
            }
            // set the cancel button
            if (negativeButtonText != null) {
                ((Button) layout.findViewById(R.id.negative_button))
                        .setText(negativeButtonText);
                layout.findViewById(R.id.negative_button)
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (negativeButtonClickListener != null)
                                    negativeButtonClickListener.onClick(dialog,
                                            DialogInterface.BUTTON_NEGATIVE);
                                dialog.dismiss();
                            }
                        });
            } else {
                // if no cancel button just set the visibility to GONE
                layout.findViewById(R.id.negative_button).setVisibility(View.GONE);
            }
            // set the content message
            if (message!=null&&!message.equals("")) {
                ((TextView) layout.findViewById(R.id.message)).setText(message);
                layout.findViewById(R.id.content).setVisibility(View.VISIBLE);
            } else if (contentView != null) {
                // if no message set
                // add the contentView to the dialog body
                ((ScrollView) layout.findViewById(R.id.content))
                        .removeAllViews();
                ((ScrollView) layout.findViewById(R.id.content))
                        .addView(contentView, new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.FILL_PARENT,
                                LinearLayout.LayoutParams.FILL_PARENT));
            }
            // setContentView replaces the window content with the same layout that addContentView
            // added above, so the dialog shows that single layout.
            dialog.setContentView(layout);
            return dialog;
        }
        public CommoneTipDialog show(){
            CommoneTipDialog dialog= create();
            dialog.show();
            return dialog;
        }
    }

}
