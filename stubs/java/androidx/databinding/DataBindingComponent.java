// A small stand-in for the androidx data-binding runtime, which Maven Central does not serve.
// In a real build this interface is generated for the app; the project declares no binding
// adapters that need a component, so it is empty.
package androidx.databinding;

public interface DataBindingComponent {
}
