package androidx.databinding;

/**
 * The merged mapper that DataBindingUtil loads by this name (the binding compiler writes it for an
 * app): it holds the app's own mapper, which collects the library mappers it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new lv.zalvevan.droid.landlordy.DataBinderMapperImpl());
  }
}
