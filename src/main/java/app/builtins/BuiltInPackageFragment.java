/*
 * Package fragment bound to a module and qualified name whose member scope is always the shared
 * empty scope, so lookups in it find nothing.
 */
package app.builtins;

import model.ModuleDescriptor;
import names.QualifiedName;
import scopes.Scope;
import session.PackageFragmentBase;

public final class BuiltInPackageFragment extends PackageFragmentBase {

    public BuiltInPackageFragment(ModuleDescriptor module, QualifiedName fqName) {
        super(module, fqName);
    }

    @Override
    public final Scope getMemberScope() {
        return Scope.Empty.INSTANCE;
    }
}
