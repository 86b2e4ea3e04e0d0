package app.types;

import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement;
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor;
import kotlin.reflect.jvm.internal.impl.name.FqName;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;

import java.util.Map;

/**
 * This type marker denotes enhanced types.
 */
final class EnhancedTypeMarker implements AnnotationDescriptor {
  public static final EnhancedTypeMarker INSTANCE = new EnhancedTypeMarker();

  private EnhancedTypeMarker() {}

  /**
   * The three accessors below call this and throw IllegalStateException; the throw null after
   * each call is never reached and only ends the method for the compiler.
   */
  private final Void throwUnsupported() {
    throw new IllegalStateException("No methods should be called on this descriptor. Only its presence matters");
  }

  @Override
  public final Map getAllValueArguments() {
    throwUnsupported();
    throw null;
  }

  @Override
  public final FqName getFqName() {
    return AnnotationDescriptor.DefaultImpls.getFqName(this);
  }

  @Override
  public final KotlinType getType() {
    throwUnsupported();
    throw null;
  }

  @Override
  public final SourceElement getSource() {
    throwUnsupported();
    throw null;
  }

  @Override
  public String toString() {
    return "[EnhancedType]";
  }
}
