package org.renlevan.core.it;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import javax.inject.Inject;

import org.renlevan.core.config.Database;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.BeanInitializationException;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.context.annotation.Profile;
import org.springframework.core.env.Environment;
import org.springframework.stereotype.Component;

/**
 * The integration test of jlot core requires a fresh database. The administration scripts of PostgreSQL are used to
 * create an empty database for jlot core, replacing the jlot configuration class {@link org.renlevan.core.config.Database}.
 * This way the following is done:
 * <ul>
 * <li>Drop the jlot core database via the local PostgreSQL applications `dropdb`</li>
 * <li>Create the jlot core database via the local PostgreSQL applications `createdb`</li>
 * </ul>
 */
@Component("database")
@Profile("integration")
public class PostgresqlDatabase extends Database implements InitializingBean {

	private static final Logger logger = LoggerFactory.getLogger(IntegrationConfig.class);

	@Inject
	private Environment env;

	@Override
	public void afterPropertiesSet() throws Exception {
		// Dropping before creating gives every run an empty database. Any failure is rethrown so
		// that context startup stops.
		try {
			dropdb();
			createdb();
		} catch (Exception e) {
			throw new BeanInitializationException(e.getMessage(), e);
		}
	}

	private void dropdb() throws Exception {
		// With --if-exists, the first run does not fail when the database is missing. A missing
		// property puts the text "null" into the command.
		String command = "dropdb --if-exists " + env.getProperty("connection.database.name");
		execute(command);
	}

	private void createdb() throws Exception {
		String command = "createdb " + env.getProperty("connection.database.name");
		execute(command);
	}

	private void execute(final String command) throws Exception {
		logger.info("executing command {}", command);
		Runtime rt = Runtime.getRuntime();
		// exec splits the command on whitespace, so a database name containing spaces becomes
		// several arguments.
		Process pr = rt.exec(command);
		BufferedReader input = new BufferedReader(new InputStreamReader(pr.getInputStream()));

		String line = null;
		// Standard output is read to the end before waiting for the process to exit.
		while ((line = input.readLine()) != null) {
			System.out.println(line);
		}
		input.close();
		final int exitVal = pr.waitFor();
		if (exitVal != 0) {
			throw new IllegalStateException("The command '" + command + "' exited with error code " + exitVal);
		}
	}
}
