/*
 * A comment input popup with a text box, a live character count and a colored progress bar, plus
 * send and cancel actions that are reported to a CommentListener. setupDefault has to run before
 * anything else, because bindViews fills the view fields that the click handlers, showKeyboard,
 * clearInput and getInputText all use. Send checks the text length and either shows an error toast
 * or calls onSend, and the listener then reads the text through getInputText. Each edit recolors
 * the send label and passes the new length to updateCount.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alnevex.www.R;

/**
 * 评论输入框
 */
public class CommentDialog extends LayoutPopupWindow {
    private TextView countView,sendView,cancelView;
    private EditText inputView;
    private ProgressBar progressBar;
    /**
     * Color resource of the count band that was last applied. updateCount compares against it so
     * that the progress drawable is rebuilt only when the band changes.
     */
    private int currentColorRes;
    private int textCount;
    private Context hostContext;
    private CommentListener listener;

    public CommentDialog(Context context) {
        super(context, R.layout.layout_comment);
        hostContext=context;
    }


    public void setListener(CommentListener listener){
        this.listener=listener;
    }

    @Override
    public void setupDefault() {
        // Passes a fixed height of 170 to the base setup, then binds the views. Everything below
        // depends on bindViews having filled the view fields.
        super.setupWithHeight(170);
        bindViews();
    }

    private void bindViews() {
        cancelView=findInnerView(R.id.tv_cancel);
        sendView=findInnerView(R.id.tv_send);
        progressBar=findInnerView(R.id.pb);
        inputView=findInnerView(R.id.et_out);
        countView=findInnerView(R.id.tv_input_count);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden only inside this listener check, so when no listener is
                // set a cancel tap does nothing.
                if(listener!=null){
                    listener.onCancel();
                    //隐藏软键盘
                    InputMethodManager inputManager = (InputMethodManager)inputView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if(inputManager!=null){
                        inputManager.hideSoftInputFromWindow(inputView.getWindowToken(),0);
                    }
                }
            }
        });

        sendView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = inputView.getText().toString();
                // The limit is checked before emptiness. A 201-character text gives the limit
                // toast, an empty text gives the tips toast, and 1 to 200 characters reach onSend.
                // The dialog neither clears nor closes itself here.
                if(content.length()>200){
                    ToastManager.showErrorToast(hostContext.getString(R.string.information_comment_send_limit));
                }else if(content.isEmpty()){
                    ToastManager.showErrorToast(hostContext.getString(R.string.information_comment_send_tips));
                }else{
                    if(listener!=null){
                        listener.onSend();
                    }
                }

            }
        });

        inputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit. Non-empty text gets the active send color and shows its
                // length. Empty text restores the default color and resets both the count and the
                // bar to 0.
                if(!inputView.getText().toString().isEmpty()){
                    textCount = inputView.getText().toString().length();
                    sendView.setTextColor(hostContext.getResources().getColor(R.color.information_comment_send));
                    countView.setText(String.valueOf(textCount));
                    updateCount(textCount);
                }else {
                    sendView.setTextColor(hostContext.getResources().getColor(R.color.default_text_color));
                    countView.setText(String.valueOf(0));
                    updateCount(0);
                }
            }
        });
    }


    /**
     * There are three bands: below 180, 180 to 199, and 200 or more. Going from 179 to 180
     * characters changes the band, installs a new clip drawable and recolors the count. Going on
     * to 181 only moves the progress.
     */
    private void updateCount(int count) {
        int colorRes;
        if (count < 180) {
            colorRes = R.color.information_comment_180;
        } else if (count < 200) {
            colorRes = R.color.information_comment_180_200;
        } else {
            colorRes = R.color.information_comment_200;
        }

        if (currentColorRes != colorRes) {
            currentColorRes = colorRes;
            ClipDrawable drawable = new ClipDrawable(new ColorDrawable(hostContext.getResources().getColor(colorRes)), Gravity.START, ClipDrawable.HORIZONTAL);
            progressBar.setProgressDrawable(drawable);
            countView.setTextColor(hostContext.getResources().getColor(colorRes));
        }

        progressBar.setProgress(count);
    }


    public void showKeyboard() {
        if (inputView != null) {
            inputView.requestFocus();
            // The show request is posted, so it runs on a later pass of the UI thread, after the
            // focus request above.
            inputView.post(new Runnable() {
                @Override
                public void run() {
                    //用来显示键盘
                    InputMethodManager inputManager = (InputMethodManager)inputView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if(inputManager!=null){
                        inputManager.showSoftInput(inputView, 0);
                    }
                }
            });
        }
    }

    //清空键盘输入
    public void clearInput() {
        inputView.setText("");
    }


    public String getInputText() {
        return inputView.getText().toString();
    }


    public interface CommentListener{
        void onSend();
        void onCancel();
    }

}
