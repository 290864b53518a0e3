/*
 * Builds a toast from update_toast_layout whose background and message depend on the constructor
 * arguments and the stored Prefernce settings. The background becomes rgb(22, 22, 22) when
 * isDark() returns 1 and takes the preferred colour otherwise, always with a 100 pixel corner
 * radius, and the toast sits at the top centre of the screen.
 */
package com.melvetor.novelfifty;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

public class UpdateToast extends Toast {

    TextView textView;
    String WAIT = "الرجاء الاإنتظار قليلا (:  ....";
    String UPDATED = "لقد تم التحديث واضافة فصول جديده استمتعوا بالقراءه";
    String NOTUPDATED = "لا يوجد تحديث في الوقت الحالي ";
    private RelativeLayout relativeLayout;

    public UpdateToast(Context context, int duration, int flag) {
        super(context);
        // Only 1 gives LENGTH_SHORT; every other value, 0 included, gives LENGTH_LONG.
        if (duration == 1)
            setDuration(Toast.LENGTH_SHORT);
        else
            setDuration(Toast.LENGTH_LONG);

        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.update_toast_layout, null);
        setView(view);
        Prefernce prefernce = Prefernce.getInstance(view.getContext());

        relativeLayout = view.findViewById(R.id.toast_layout);
        // The root view's background must be a GradientDrawable, or this cast throws
        // ClassCastException.
        GradientDrawable gradientDrawable = (GradientDrawable) view.getBackground();

        if (prefernce.isDark() == 1)
            gradientDrawable.setColor(Color.rgb(22, 22, 22));
        else
            gradientDrawable.setColor(prefernce.getColor());
        //***** set rounded corners ****************
        gradientDrawable.setCornerRadius(100f);

        textView = view.findViewById(R.id.toast_text);

        // flag 1, 2 or 3 selects one of the three messages; any other value leaves the text set in
        // the layout.
        switch (flag) {
            case 1:
                textView.setText(WAIT);
                break;
            case 2:
                textView.setText(UPDATED);
                break;
            case 3:
                textView.setText(NOTUPDATED);
                break;
        }

        setGravity(Gravity.TOP, 0, 0);
        // Each setGravity call replaces the previous one, so the last one gives both placements.
        setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    public void initUI() {


    }

    public void showMe() {
        super.show();
    }


}
