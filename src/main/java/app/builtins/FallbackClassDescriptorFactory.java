/*
 * Zero-argument function that builds an abstract interface descriptor named
 * ClassDescriptorFactory.CLASS_NAME, with the module's Any type as its supertype. The containing
 * declaration comes from owner.moduleLookup applied to the module. The descriptor is then
 * initialized with a ClassMemberScope over the same storage.
 */
package app.builtins;

import java.util.Collection;

import kotlin.jvm.functions.Function0;

import lambda.LambdaBase;
import model.ClassKind;
import model.Modality;
import model.ModuleDescriptor;
import session.SimpleClassDescriptor;
import storage.Storage;

public final class FallbackClassDescriptorFactory extends LambdaBase implements Function0 {
    public final ClassDescriptorFactory owner;
    public final Storage storage;

    public FallbackClassDescriptorFactory(final ClassDescriptorFactory owner, Storage storage) {
        super(0);
        this.owner = owner;
        this.storage = storage;
    }

    @Override
    public final Object invoke() {
        final ClassDescriptorFactory owner = this.owner;
        final ModuleDescriptor module = owner.module;
        final SimpleClassDescriptor clazz = new SimpleClassDescriptor(owner.moduleLookup.invoke(module), ClassDescriptorFactory.CLASS_NAME, Modality.ABSTRACT, ClassKind.INTERFACE, (Collection) kotlin.collections.q_2.b(module.getBuiltIns().getAnyType()), this.storage);
        // initialize runs after construction because the member scope is built around the
        // descriptor and so needs it to exist first.
        clazz.initialize(new ClassMemberScope(this.storage, clazz), kotlin.collections.e0_2.a, null);
        return clazz;
    }
}
