// Stands for the merged mapper the data-binding compiler generates in the app.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new net.calmenex.tv.DataBinderMapperImpl());
  }
}
