package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AlertDialogBuilderTest {

    private static CheckBox findCheckBox(View view) {
        if (view instanceof CheckBox)
            return (CheckBox) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                CheckBox found = findCheckBox(group.getChildAt(i));
                if (found != null)
                    return found;
            }
        }
        return null;
    }

    @Test
    public void checkBoxGivenBesideTheButtonsReportsItsState() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<Boolean> heard = new ArrayList<Boolean>();

        ActionSheetDialog dialog = new AlertDialogBuilder(activity).setMessage("message")
                .setPositiveButton("don't show again", new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                        heard.add(isChecked);
                    }
                })
                .setPositiveButton("yes", (DialogInterface.OnClickListener) null).show();

        CheckBox checkBox = findCheckBox(dialog.getWindow().getDecorView());
        assertEquals("don't show again", checkBox.getText().toString());
        checkBox.performClick();
        assertTrue(heard.size() == 1 && heard.get(0));
    }
}
