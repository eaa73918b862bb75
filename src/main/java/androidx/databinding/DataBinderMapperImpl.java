// The app's top-level data-binding mapper, in the form the data-binding compiler generates: it merges the
// mapper of com.welvanex.hangtime (which brings in the libraries' mappers it depends on).
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.welvanex.hangtime.DataBinderMapperImpl());
  }
}
