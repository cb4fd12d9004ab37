/*
 * Forwards edits in the filter template screen's search field to its LogoViewModel and warns about
 * text length. On each text change the text is trimmed and passed to loadLogos inside a
 * SearchAction built from the value 3, the screen and the query. After each edit a short toast
 * appears when the text is exactly 50 characters long; beforeTextChanged does nothing.
 */
package app.filter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

import com.obvovex.face.swap.R;
import com.obvovex.face.swap.activities.FilterTemplateScreen;

import action.SearchAction;
import app.logo.LogoViewModel;
import kotlin.text.StringsKt;

public final class SearchTextWatcher implements TextWatcher {

    public final FilterTemplateScreen screen;

    public SearchTextWatcher(FilterTemplateScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence sequence, int start, int before, int count) {
        // The text is trimmed before being used as the query, and every keystroke starts a new
        // load.
        String query = StringsKt.trim((CharSequence) String.valueOf(sequence)).toString();
        FilterTemplateScreen screen = this.screen;
        ((LogoViewModel) screen.getViewModel().getValue()).loadLogos(new SearchAction(3, screen, query));
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // The toast fires only when the length equals 50 exactly, so text of 49 or 51 characters
        // shows nothing.
        if (String.valueOf(editable).length() == 50) {
            Context context = this.screen;
            Toast.makeText(context, context.getString(R.string.search_limit_reached), Toast.LENGTH_SHORT).show();
        }
    }
}
