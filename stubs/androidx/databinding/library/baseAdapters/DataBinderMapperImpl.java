// Stand-in for the data-binding library's base-adapters mapper (androidx.databinding is not served).
package androidx.databinding.library.baseAdapters;

import androidx.databinding.DataBinderMapper;

public class DataBinderMapperImpl extends DataBinderMapper {
}
