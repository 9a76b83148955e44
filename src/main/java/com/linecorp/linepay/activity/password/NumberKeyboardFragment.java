package com.linecorp.linepay.activity.password;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridLayout;

/**
 * The pay password keypad: digits 1 to 9, clear, 0 and backspace in four rows. Keys go to the
 * listener while they are enabled.
 */
public class NumberKeyboardFragment extends Fragment implements View.OnClickListener
{
    public static final int BACKSPACE = -1;
    private static final int CLEAR = -2;
    private static final int[] KEYS = { 1, 2, 3, 4, 5, 6, 7, 8, 9, CLEAR, 0, BACKSPACE };

    private NumberKeyboardListener listener;
    private boolean keysEnabled = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        GridLayout grid = new GridLayout(inflater.getContext());
        grid.setColumnCount(3);
        for (int key : KEYS)
        {
            Button button = new Button(inflater.getContext());
            button.setText(key == BACKSPACE ? "\u232b" : key == CLEAR ? "C" : String.valueOf(key));
            button.setTag(key);
            button.setOnClickListener(this);
            grid.addView(button);
        }
        return grid;
    }

    public void setListener(NumberKeyboardListener listener)
    {
        this.listener = listener;
    }

    public void setKeysEnabled(boolean enabled)
    {
        keysEnabled = enabled;
    }

    @Override
    public void onClick(View v)
    {
        if (!keysEnabled || listener == null)
        {
            return;
        }
        int key = (Integer) v.getTag();
        if (key == CLEAR)
        {
            listener.onClearKey();
        }
        else
        {
            listener.onNumberKey(key);
        }
    }
}
