/*
 * Builds and shows a short, centered toast from the toast_common layout, with an optional icon,
 * title and content. showToast is the plain-text form, with an empty title and no icon.
 */
package app.util2;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.my.app.common.R;

public class ToastUtils {

    /**
     * 单文本Toast
     */
    public static void showToast(Context context, String toast) {
        showToastFull(context,"",toast,-1);
    }

    /**
     * 自定义Toast
     *
     * @param type -1 不显示图标，1 成功图标，其他值作为图标资源
     */
    public static void showToastFull(Context context,String title,String content, int type) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.toast_common, null);

        ImageView imageView = (ImageView) layout.findViewById(R.id.toast_img);
        // -1 hides the icon, 1 selects the success icon, and any other value is used as a drawable
        // resource id.
        if(type == -1){
            imageView.setVisibility(View.GONE);
        }else if(type!=1){
            imageView.setImageResource(type);
        }else if(type==1){
            imageView.setImageResource(R.mipmap.icon_toast_success);
        }

        TextView toastContent = (TextView) layout.findViewById(R.id.toast_title);
        // An empty title or content hides its TextView entirely instead of leaving blank space;
        // the same variable is reused for both views.
        if (TextUtils.isEmpty(title)) {
            toastContent.setVisibility(View.GONE);
        } else {
            toastContent.setText(title);
        }

        toastContent = (TextView) layout.findViewById(R.id.toast_content);
        if (TextUtils.isEmpty(content)) {
            toastContent.setVisibility(View.GONE);
        } else {
            toastContent.setText(content);
        }

        // A Toast with a custom layout needs setView, and its duration here is fixed at
        // LENGTH_SHORT.
        Toast toast = new Toast(context);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.show();
    }

}
