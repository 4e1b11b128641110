// Stand-in for the banner library's page holder: makes the view of one page.
package g.i.a.b;

import android.content.Context;
import android.view.View;

public interface a<T> {
    View a(Context context, int position, T data);
}
