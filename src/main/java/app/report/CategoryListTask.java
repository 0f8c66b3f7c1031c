/*
 * Loads the categories of one type from the database in a background call and returns them in a
 * new list, leaving out every category that Category.isIgnored accepts.
 */
package app.report;

import com.velrelix.app.mymoney.model.Category;
import com.velrelix.app.mymoney.util.MyMoneyDatabase;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class CategoryListTask implements Callable {

    public final MyMoneyDatabase repository;
    public final int type;

    public CategoryListTask(int t, MyMoneyDatabase rep) {
        type = t;
        repository = rep;
    }

    @Override
    public final Object call() {
        ArrayList<Category> list = new ArrayList<>();
        // The order from getCategoriesByType is kept; only ignored entries are skipped.
        for(Category cat : (ArrayList<Category>) repository.getCategoriesByType(type)){
            if(!Category.isIgnored(cat)) {
                list.add(cat);
            }
        }
        return list;
    }
}
