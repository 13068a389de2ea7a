/*
 * Static helpers that build a dialog in one call and return whatever the builder's show() yields.
 * Three methods feed a CommoneTipDialog.Builder with a title, an optional message and two buttons
 * with their click listeners. showAlertDialog1 matches the message variant except for
 * setCancelable(false). The image-source and sex choosers each pass two listeners into their own
 * builder.
 */
package com.pelvolor.mouble.general;

import android.content.Context;
import android.content.DialogInterface;

/**
 * 弹窗 工厂类
 */
public class DialogFactory {
    /**
     * showAlertDialog
     *
     * @param context
     * @param title
     * @param positiveButtonText
     * @param negativeButtonText
     * @param positiveButtonLisenter
     * @param negativeButtonLisenter
     * @return
     */
    public static CommoneTipDialog showAlertDialog(Context context, String title, String positiveButtonText,
                                                   String negativeButtonText,
                                                   DialogInterface.OnClickListener positiveButtonLisenter, DialogInterface.OnClickListener negativeButtonLisenter) {

        // Negative button is set before positive and no message is given, so only the title and
        // the two buttons are configured.
        return new CommoneTipDialog.Builder(context).setTitle(title)
                .setNegativeButton(negativeButtonText, negativeButtonLisenter)
                .setPositiveButton(positiveButtonText, positiveButtonLisenter).show();
    }

    /**
     * showAlertDialog
     *
     * @param context
     * @param title
     * @param msg
     * @param positiveButtonText
     * @param negativeButtonText
     * @param positiveButtonLisenter
     * @param negativeButtonLisenter
     * @return
     */
    public static CommoneTipDialog showAlertDialog(Context context, String title, String msg,
                                                   String positiveButtonText, String negativeButtonText,  DialogInterface.OnClickListener positiveButtonLisenter, DialogInterface.OnClickListener negativeButtonLisenter) {
        // Same chain as the title-only overload plus setMessage(msg). The overloads differ only by
        // this extra String, so the seven-argument call lands here.
        return new CommoneTipDialog.Builder(context).setTitle(title)
                .setNegativeButton(negativeButtonText, negativeButtonLisenter)
                .setMessage(msg)
                .setPositiveButton(positiveButtonText, positiveButtonLisenter)
                .show();
    }

    /**
     * showAlertDialog
     * 不可跳出的dialog
     * @param context
     * @param title
     * @param msg
     * @param positiveButtonText
     * @param negativeButtonText
     * @param positiveButtonLisenter
     * @param negativeButtonLisenter
     * @return
     */
    public static CommoneTipDialog showAlertDialog1(Context context, String title, String msg,
                                                   String positiveButtonText, String negativeButtonText,  DialogInterface.OnClickListener positiveButtonLisenter, DialogInterface.OnClickListener negativeButtonLisenter) {
        // The only difference from the message overload is setCancelable(false). Keep the two
        // chains in step when changing either one.
        return new CommoneTipDialog.Builder(context).setTitle(title)
                .setNegativeButton(negativeButtonText, negativeButtonLisenter)
                .setCancelable(false)
                .setMessage(msg)
                .setPositiveButton(positiveButtonText, positiveButtonLisenter)
                .show();
    }

    /**
     * showSelecorimgTpye
     *
     * @param context
     * @param cameraListtener
     * @param photoListener
     * @return
     */
    public static SelectorImgDialog showSelecorImgTypeDialog(Context context,
                                                             DialogInterface.OnClickListener cameraListtener,
                                                             DialogInterface.OnClickListener photoListener) {

        // cameraListtener goes to setCamera and photoListener to setPhone. Both are passed through
        // unchecked, so null listeners reach the builder as they are.
        return new SelectorImgDialog.Builder(context).setCamera(cameraListtener).setPhone(photoListener).show();
    }

    /**
     * 选择性别
     *
     * @param context
     * @param maleListtener
     * @param femaleListener
     * @return
     */
    public static SelectorSexDialog showSelectorSexDialog(Context context,
                                                          DialogInterface.OnClickListener maleListtener,
                                                          DialogInterface.OnClickListener femaleListener) {

        // Uses the same setter names as the image chooser: the male listener goes through
        // setCamera and the female one through setPhone. Swapping the arguments swaps the
        // outcomes.
        return new SelectorSexDialog.Builder(context)
                .setCamera(maleListtener)
                .setPhone(femaleListener)
                .show();

    }
}
