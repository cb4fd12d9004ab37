package app.filter;

import com.obvovex.face.swap.activities.FilterTemplateScreen;
import com.obvovex.face.swap.models.Category;

import java.util.ArrayList;
import java.util.Iterator;

import app.adapter.CategoryAdapter;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that narrows the category list by the search query and updates the screen.
 */
public final class CategoryFilterJob extends K6.i implements Q6.e_2 {
    public final String query;
    public final ArrayList categories;
    public final FilterTemplateScreen screen;

    public CategoryFilterJob(String query, ArrayList categories, FilterTemplateScreen screen, I6.e_2 continuation) {
        super(2, continuation);
        this.query = query;
        this.categories = categories;
        this.screen = screen;
    }

    @Override
    public final I6.e_2 create(Object value, I6.e_2 continuation) {
        return new CategoryFilterJob(this.query, this.categories, this.screen, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Each invocation builds a fresh job from the captured query, list and screen, then runs
        // it to completion synchronously and returns Unit.
        CategoryFilterJob job = (CategoryFilterJob) this.create((CoroutineScope) scope, (I6.e_2) continuation);
        D6.m_2 unit = D6.m_2.a;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        a4.e_2.F(result);
        String query = this.query;
        int length = query.length();
        ArrayList list = this.categories;
        // An empty query keeps the whole list
        if (length != 0) {
            ArrayList filtered = new ArrayList<>();
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                Object item = iterator.next();
                if (X6.e_2.V(((Category) item).getName(), query, true)) {
                    filtered.add(item);
                }
            }
            list = filtered;
        }

        // An empty result shows the empty view and hides the list. In that case the adapter keeps
        // its previous items.
        if (list != null && !list.isEmpty()) {
            this.screen.getBinding().emptyView.setVisibility(8);
            this.screen.getBinding().categoryList.setVisibility(0);
            CategoryAdapter adapter = this.screen.categoryAdapter;
            // With no adapter attached yet, only the visibility changes.
            if (adapter != null) {
                adapter.items = list;
                adapter.notifyDataSetChanged();
            }
        } else {
            this.screen.getBinding().emptyView.setVisibility(0);
            this.screen.getBinding().categoryList.setVisibility(8);
        }

        return D6.m_2.a;
    }
}
