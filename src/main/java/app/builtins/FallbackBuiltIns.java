/*
 * Single built-ins instance backed by its own LockedStorage. It creates its module while being
 * constructed and uses a filter that admits every declaration.
 */
package app.builtins;

import core.BuiltInsBase;
import filter.DeclarationFilter;
import storage.LockedStorage;

public final class FallbackBuiltIns extends BuiltInsBase
{
    public static final FallbackBuiltIns INSTANCE;
    
    static {
        INSTANCE = new FallbackBuiltIns();
    }
    
    public FallbackBuiltIns() {
        super(new LockedStorage("FallbackBuiltIns"));
        this.createModule(true);
    }
    
    @Override
    public final DeclarationFilter getDeclarationFilter() {
        return DeclarationFilter.All.INSTANCE;
    }
}
