/*
 * Shows the app's common popups: a bottom button list, a year-month-day picker, a single-column
 * option picker and a confirm dialog. The XPopup and pickerview libraries build them from a
 * shared, eagerly created instance. Each method builds a new dialog, shows it right away and
 * passes the caller's listener straight through. Selection results therefore reach callers only
 * through those listeners.
 */
package com.drarelio.base.utils;

import android.app.Activity;
import android.graphics.Color;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.drarelio.base.R;
import com.drarelio.base.dialog.ButtonListDialog;

import java.util.ArrayList;
import java.util.Calendar;

public class DialogUtils {

    /**
     * Created when the class loads, so getInstance always returns the same object and needs no
     * locking.
     */
    public static DialogUtils dialogUtils = new DialogUtils();

    private DialogUtils() {
    }

    public static DialogUtils getInstance() {
        return dialogUtils;
    }

    /**
     * 底部列表
     * 使用方法 onClickListener 使用指针 确定object 对象
     */
    public void showBottomList(Activity context, java.util.List<String> list, ButtonListDialog.onClickListener onClickListener) {

        // Drag-to-dismiss is enabled, and the popup is not moved up for the keyboard. Each call
        // shows a fresh ButtonListDialog holding the given labels and click listener.
        new XPopup.Builder(context)
                .moveUpToKeyboard(false)
                .enableDrag(true)
                .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                .asCustom(new ButtonListDialog(context, list, onClickListener))
                .show();
    }


    /**
     * 底部时间
     *
     * @param listener startY 开始时间 endY 结束时间 （开始时间 一定要比结束时间小）
     */
    public void showTimeDialog(Activity context, int startY, int endY, OnTimeSelectListener listener) {

        // The picker opens on today's date. startY must be smaller than endY, as the method's doc
        // requires, for the range to be valid.
        Calendar nowTime = Calendar.getInstance();

        //设置的开始时间
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based. The range runs from January 1 of startY to December 31
        // of endY. Hour, minute and second keep the current time.
        startDate.set(startY, 0, 1);

        //设置的结束时间
        Calendar endDate = Calendar.getInstance();
        endDate.set(endY, 11, 31);

        //时间选择器
        TimePickerView pickerView = new TimePickerBuilder(context, listener)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentTextSize(19)//滚轮文字大小
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(false)//是否循环滚动
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setSubmitColor(Color.BLACK)//确定按钮文字颜色
                .setCancelColor(Color.BLACK)//取消按钮文字颜色
                .setTitleBgColor(Color.WHITE)//标题背景颜色 Night mode
                .setBgColor(Color.WHITE)//滚轮背景颜色 Night mode
                .setDate(nowTime)// 如果不设置的话，默认是系统时间
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setLabel("年", "月", "日", "时", "分", "秒")//默认设置为年月日时分秒
                .build();

        pickerView.show();
    }

    /**
     * 单列的弹出框
     */
    public void showOptionsPickerView(Activity mContext, ArrayList<String> list, OnOptionsSelectListener onOptionsSelectListener) {
        /**
         * 单列的弹出框
         */
        OptionsPickerView pickerView = new OptionsPickerBuilder(mContext, onOptionsSelectListener)
                .setDividerColor(Color.BLACK)
                .setContentTextSize(19)
                .setDividerColor(Color.WHITE)
                .setBgColor(Color.WHITE)//滚轮背景颜色 Night mode
                .setTitleBgColor(mContext.getResources().getColor(R.color.white))//标题背景颜色 Night mode
                .setTitleColor(Color.LTGRAY)//标题文字颜色
                .setCancelColor(Color.BLACK)//取消按钮文字颜色
                .setSubmitColor(Color.BLACK)//确定按钮文字颜色
                .setTextColorCenter(Color.BLACK)
                .isRestoreItem(true)//切换时是否还原，设置默认选中第一项。
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setOutSideColor(0x00000000) //设置外部遮罩颜色
                .build();

        // The options are loaded as one column, so the selection listener receives an index into
        // this list.
        pickerView.setPicker(list);
        pickerView.show();
    }

    /**
     * 确定取消dialog
     */
    public void showConfirmDialog(Activity context, String title, String context1, String TextTrue, String textFalse, OnConfirmListener listener) {
        // Only the confirm listener is wired; the cancel callback is passed as null. The dialog is
        // released when it is dismissed.
        new XPopup.Builder(context)
                .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                .asConfirm(title, context1,
                        TextTrue, textFalse,
                        listener, null, false)
                .show();
    }
}
