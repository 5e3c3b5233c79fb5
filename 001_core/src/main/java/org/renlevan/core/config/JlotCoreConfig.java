/*
 * Builds the core Spring context. A data source taken from the database bean feeds a Hibernate
 * session factory, and that factory feeds the transaction manager, so the three are created in
 * that order. Logins go through an authentication manager that loads users from the login service
 * and checks their passwords with the BCrypt encoder bean. Each getRequiredProperty call fails
 * startup with an exception when its setting is missing.
 */
package org.renlevan.core.config;

import java.util.Properties;

import javax.sql.DataSource;

import org.hibernate.SessionFactory;
import org.renlevan.core.service.api.LoginService;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Lazy;
import org.springframework.context.annotation.PropertySource;
import org.springframework.core.Ordered;
import org.springframework.core.env.Environment;
import org.springframework.orm.hibernate5.HibernateTransactionManager;
import org.springframework.orm.hibernate5.LocalSessionFactoryBean;
import org.springframework.scheduling.concurrent.ThreadPoolTaskExecutor;
import org.springframework.security.access.PermissionEvaluator;
import org.springframework.security.access.expression.method.DefaultMethodSecurityExpressionHandler;
import org.springframework.security.access.expression.method.MethodSecurityExpressionHandler;
import org.springframework.security.authentication.AuthenticationManager;
import org.springframework.security.authentication.ProviderManager;
import org.springframework.security.authentication.dao.DaoAuthenticationProvider;
import org.springframework.security.config.annotation.method.configuration.EnableMethodSecurity;
import org.springframework.security.crypto.bcrypt.BCryptPasswordEncoder;
import org.springframework.transaction.annotation.EnableTransactionManagement;
import org.springframework.validation.beanvalidation.LocalValidatorFactoryBean;

import net.sf.ehcache.CacheManager;

/**
 * The Spring configuration of jlot core: the services and repositories of <code>org.renlevan.core</code> on a
 * Hibernate session factory over the PostgreSQL database of the <code>connection.*</code> settings. Transactions
 * wrap method security, so that the permission evaluators (which Spring does not proxy) run inside the transaction.
 */
@Configuration
@ComponentScan("org.renlevan.core")
@PropertySource("classpath:/org/renlevan/core/jlot-core.properties")
@EnableTransactionManagement(order = Ordered.HIGHEST_PRECEDENCE)
@EnableMethodSecurity
public class JlotCoreConfig {

	/**
	 * Whichever bean is registered as the database supplies the connection, so this method never
	 * reads connection settings itself.
	 */
	@Bean
	public DataSource dataSource(Database database) {
		return database.getDataSource();
	}

	@Bean
	public LocalSessionFactoryBean sessionFactory(DataSource dataSource, Environment environment) {
		LocalSessionFactoryBean sessionFactory = new LocalSessionFactoryBean();
		sessionFactory.setDataSource(dataSource);
		// Every entity under org.renlevan.core is mapped by package scanning, so new entities
		// there need no registration.
		sessionFactory.setPackagesToScan("org.renlevan.core");
		Properties properties = new Properties();
		// hbm2ddl.auto is the only Hibernate property set here, and it has no default.
		properties.setProperty("hibernate.hbm2ddl.auto", environment.getRequiredProperty("hibernate.hbm2ddl.auto"));
		sessionFactory.setHibernateProperties(properties);
		return sessionFactory;
	}

	/**
	 * Spring injects the SessionFactory produced by the LocalSessionFactoryBean above, not the
	 * factory bean itself.
	 */
	@Bean
	public HibernateTransactionManager transactionManager(SessionFactory sessionFactory) {
		return new HibernateTransactionManager(sessionFactory);
	}

	@Bean
	public ThreadPoolTaskExecutor fuzzyMatchTaskExecutor() {
		ThreadPoolTaskExecutor executor = new ThreadPoolTaskExecutor();
		// With one core thread and the default unbounded queue, extra tasks wait instead of
		// starting new threads, so fuzzy-match tasks run one at a time in submission order.
		executor.setCorePoolSize(1);
		executor.setThreadNamePrefix("fuzzyMatch-");
		return executor;
	}

	/**
	 * The destroy method shuts Ehcache down when the context closes; the cache layout comes from
	 * ehcache.xml on the classpath.
	 */
	@Bean(destroyMethod = "shutdown")
	public CacheManager cacheManager() {
		return new CacheManager(getClass().getResource("/org/renlevan/core/ehcache.xml"));
	}

	@Bean
	public BCryptPasswordEncoder bCryptPasswordEncoder() {
		return new BCryptPasswordEncoder();
	}

	@Bean
	public LocalValidatorFactoryBean validator() {
		return new LocalValidatorFactoryBean();
	}

	@Bean(name = "org.springframework.security.authenticationManager")
	public AuthenticationManager authenticationManager(LoginService loginService,
			BCryptPasswordEncoder bCryptPasswordEncoder) {
		// Users are loaded through the login service and their stored hashes are checked with
		// BCrypt. The ProviderManager holds only this provider, so a failure here fails the login.
		DaoAuthenticationProvider authenticationProvider = new DaoAuthenticationProvider();
		authenticationProvider.setUserDetailsService(loginService);
		authenticationProvider.setPasswordEncoder(bCryptPasswordEncoder);
		return new ProviderManager(authenticationProvider);
	}

	/**
	 * The expression handler of method security: <code>hasPermission</code> goes to the {@link PermissionEvaluator}
	 * that delegates by the target's name, looked up when first used.
	 */
	@Bean
	public static MethodSecurityExpressionHandler methodSecurityExpressionHandler(
			@Lazy @Qualifier("delegatingPermissionEvaluator") PermissionEvaluator permissionEvaluator) {
		// The default handler denies every hasPermission check, so setting the delegating
		// evaluator is what lets permission expressions pass at all. The bean method is static so
		// Spring can create this infrastructure bean early, before the configuration class is
		// instantiated.
		DefaultMethodSecurityExpressionHandler expressionHandler = new DefaultMethodSecurityExpressionHandler();
		expressionHandler.setPermissionEvaluator(permissionEvaluator);
		return expressionHandler;
	}
}
