package androidx.databinding;

/**
 * The component the binding compiler writes for an app: it carries the instance binding adapters.
 * This app's binding adapters are all static, so it has no members.
 */
public interface DataBindingComponent {
}
