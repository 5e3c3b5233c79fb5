/*
 * Gives every service one shared Orika mapper for turning domain objects into DTOs. It is built
 * once when the class loads, and subclasses read it through getMapper.
 */
package org.renlevan.core.service;

import java.util.Locale;

import org.renlevan.core.domain.Invitation;
import org.renlevan.core.dto.InvitationDTO;

import ma.glasnost.orika.MapperFacade;
import ma.glasnost.orika.MapperFactory;
import ma.glasnost.orika.converter.builtin.PassThroughConverter;
import ma.glasnost.orika.impl.DefaultMapperFactory;
import ma.glasnost.orika.unenhance.HibernateUnenhanceStrategy;

/**
 * Base of the services: maps domain objects to their DTOs.
 * 
 */
public abstract class DTOService {

	private static final MapperFacade MAPPER = createMapper();

	private static MapperFacade createMapper() {
		// The Hibernate unenhance strategy maps proxies as their real entity classes.
		MapperFactory mapperFactory = new DefaultMapperFactory.Builder()
				.unenhanceStrategy(new HibernateUnenhanceStrategy()).build();
		// Locale values are passed through as they are, not mapped field by field.
		mapperFactory.getConverterFactory().registerConverter(new PassThroughConverter(Locale.class));
		// Invitation needs an explicit map because its locale and project name sit on the nested
		// localization; byDefault still maps the fields whose names match.
		mapperFactory.classMap(Invitation.class, InvitationDTO.class).field("localization.locale", "locale")
				.field("localization.project.name", "projectName").byDefault().register();
		return mapperFactory.getMapperFacade();
	}

	protected MapperFacade getMapper() {
		return MAPPER;
	}
}
