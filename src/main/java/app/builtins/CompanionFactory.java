/*
 * Zero-argument function that finds the class named by ClassDescriptorFactory.CLASS_ID in the
 * customizer's settings module and returns that class's default type.
 */
package app.builtins;

import kotlin.jvm.functions.Function0;

import lambda.LambdaBase;
import model.ClassLookup;
import model.MissingClasses;
import model.ModuleDescriptor;
import names.ClassRef;
import storage.Storage;

public final class CompanionFactory extends LambdaBase implements Function0 {
    public final BuiltInsCustomizer owner;
    public final Storage storage;

    public CompanionFactory(final BuiltInsCustomizer owner, final Storage storage) {
        super(0);
        this.owner = owner;
        this.storage = storage;
    }

    @Override
    public final Object invoke() {
        final ModuleDescriptor source = this.owner.getSettings().module;
        final ClassRef classId = ClassDescriptorFactory.CLASS_ID;
        // getSettings() is read again on every invoke, so the lookup uses whatever module the
        // customizer holds at call time, for both the search and the MissingClasses argument.
        final MissingClasses module = new MissingClasses(this.storage, this.owner.getSettings().module);
        return ClassLookup.findClass(source, classId, module).getDefaultType();
    }
}
