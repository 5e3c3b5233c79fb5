/*
 * Routes Spring Security permission checks to a per-type evaluator bean, looked up by name in the
 * application context. The object-based check takes the name from the domain object's class, and
 * the id-based check uses the given target type. Both deny access when no evaluator is returned.
 * setApplicationContext stores the context and must run before any check.
 */
package org.renlevan.core.security.permissionevaluator;

import java.io.Serializable;

import org.hibernate.proxy.HibernateProxyHelper;
import org.springframework.beans.BeansException;
import org.springframework.beans.factory.NoSuchBeanDefinitionException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.security.access.PermissionEvaluator;
import org.springframework.security.core.Authentication;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;

@Component
public class DelegatingPermissionEvaluator implements PermissionEvaluator,
		ApplicationContextAware {

	private ApplicationContext applicationContext;

	@Transactional
	public boolean hasPermission(Authentication authentication, Object targetDomainObject, Object permission) {
		// the evaluator is chosen by the simple class name of the (unproxied) domain object
		String clazzName = HibernateProxyHelper.getClassWithoutInitializingProxy(targetDomainObject).getSimpleName();

		PermissionEvaluator permissionEvaluator = getPermissionEvaluator(clazzName);
		if (permissionEvaluator != null) {
			return permissionEvaluator.hasPermission(authentication, targetDomainObject, permission);
		} else {
			return false;
		}
	}

	@Transactional
	public boolean hasPermission(Authentication authentication, Serializable targetId, String targetType,
			Object permission) {
		PermissionEvaluator permissionEvaluator = getPermissionEvaluator(targetType);
		if (permissionEvaluator != null) {
			return permissionEvaluator.hasPermission(authentication, targetId, targetType, permission);
		} else {
			return false;
		}
	}

	/**
	 * Tries the exact name first, so "TranslationForm" finds the bean named
	 * "TranslationFormPermissionEvaluator". Failing that, it retries with the whole name
	 * lowercased, so "Project" gives "projectPermissionEvaluator", Spring's default name for that
	 * component. If the second lookup also fails, NoSuchBeanDefinitionException goes to the caller
	 * and null is not returned.
	 */
	public PermissionEvaluator getPermissionEvaluator(String target) {
		try {
			return applicationContext.getBean(target + "PermissionEvaluator", PermissionEvaluator.class);
		} catch (NoSuchBeanDefinitionException e) {
			return applicationContext.getBean(target.toLowerCase() + "PermissionEvaluator", PermissionEvaluator.class);
		}
	}

	public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
		this.applicationContext = applicationContext;
	}

}
