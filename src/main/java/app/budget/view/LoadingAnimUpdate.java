/*
 * Runnable that changes a LoadingAnim's title when run; mode decides whether value is applied as a
 * text colour or as a string resource id.
 */
package app.budget.view;

import com.velrelix.app.mymoney.widget.LoadingAnim;

public final class LoadingAnimUpdate implements Runnable
{
    public final int mode;
    public final LoadingAnim anim;
    public final int value;

    public LoadingAnimUpdate(LoadingAnim anim, int value, int mode)
    {
        this.mode = mode;
        this.anim = anim;
        this.value = value;
    }

    @Override
    public final void run()
    {
        switch (mode)
        {
            // Mode 0 takes value as a colour int; every other mode resolves it through the view's
            // Context as a string resource.
            case 0:
                anim.titleView.setTextColor(value);
                break;
            default:
                LoadingAnim anim = this.anim;
                anim.titleView.setText(anim.getContext().getString(value));
                break;
        }
    }
}
