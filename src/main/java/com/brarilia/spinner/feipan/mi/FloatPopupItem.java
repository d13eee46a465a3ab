package com.brarilia.spinner.feipan.mi;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;

public class FloatPopupItem extends PopupWindow implements View.OnClickListener{
    private FloatPopup floatPopup;
    private int height= Util.dp2px(50);
    public int width;
    public static boolean sound = false;

    @SuppressLint("NewApi")
    public FloatPopupItem(Context context) {
        super(context);
        width = height;
        Button button = new Button(context);
        button.setText("音乐");
        button.setOnClickListener(this);
        setContentView(button);
        setWidth(width);
        setHeight(height);
    }

    interface OnItemClickListener{
        public void onItemClick(int position);
    }
    @Override
    public void onClick(View v) {
        floatPopup= FloatPopup.getInstance();
        if(sound==false) {
            MainActivity.stop();
        }
        else{
            MainActivity.play();
            Log.e("FFFF","2222");
        }
        sound = !sound;
        Log.e("FFFF","3333");
    }

}
