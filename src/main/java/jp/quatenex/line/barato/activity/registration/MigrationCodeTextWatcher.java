/*
 * Text watcher for the migration code field that calls the activity's onCodeChanged on every
 * change from onTextChanged, so that reaction runs before afterTextChanged; the other two
 * callbacks do nothing.
 */
package jp.quatenex.line.barato.activity.registration;

import android.text.Editable;
import android.text.TextWatcher;

final class MigrationCodeTextWatcher
    implements TextWatcher
{
    final InputMigrationCodeActivity activity;

    MigrationCodeTextWatcher(InputMigrationCodeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable s)
    {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count)
    {
        this.activity.onCodeChanged();
    }
}
