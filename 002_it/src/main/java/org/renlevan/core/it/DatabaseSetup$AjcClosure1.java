/*
 * Closure whose run method calls the static setupDatabase_aroundBody0 body with its first argument
 * cast to DatabaseSetup, always returning null.
 */
package org.renlevan.core.it;

import org.aspectj.runtime.internal.AroundClosure;

public class DatabaseSetup$AjcClosure1 extends AroundClosure {
    public DatabaseSetup$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        DatabaseSetup.setupDatabase_aroundBody0((DatabaseSetup) args[0]);
        return null;
    }
}
