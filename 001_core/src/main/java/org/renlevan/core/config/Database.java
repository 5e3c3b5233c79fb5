package org.renlevan.core.config;

import javax.inject.Inject;
import javax.sql.DataSource;

import org.springframework.context.annotation.Profile;
import org.springframework.core.env.Environment;
import org.springframework.jdbc.datasource.DriverManagerDataSource;
import org.springframework.stereotype.Component;

/**
 * Owns the connection to the jlot database, configured by the <code>connection.*</code> settings. The integration
 * test replaces it by a subclass that creates a fresh database first.
 */
@Component("database")
@Profile("!integration")
public class Database {

	@Inject
	private Environment environment;

	public DataSource getDataSource() {
		DriverManagerDataSource dataSource = new DriverManagerDataSource(environment.getRequiredProperty("connection.url"),
				environment.getRequiredProperty("connection.username"),
				environment.getRequiredProperty("connection.password"));
		dataSource.setDriverClassName("org.postgresql.Driver");
		return dataSource;
	}
}
