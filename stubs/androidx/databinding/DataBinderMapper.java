// Stand-in for androidx.databinding.DataBinderMapper (androidx.databinding is not served).
package androidx.databinding;

import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper {
    public List collectDependencies() {
        return Collections.emptyList();
    }
}
