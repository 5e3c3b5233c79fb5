/*
 * Detaches a resource from a version by removing from that version each source the repository
 * reports for that resource and version.
 */
package org.renlevan.core.service.support.resource;

import java.util.Set;

import javax.inject.Inject;

import org.renlevan.core.domain.Resource;
import org.renlevan.core.domain.Source;
import org.renlevan.core.domain.Version;
import org.renlevan.core.domain.api.SourceRepository;
import org.springframework.stereotype.Component;

@Component
public class ResourceDeleteSupportImpl implements ResourceDeleteSupport{

    @Inject
    private SourceRepository sourceRepository ;

    @Override
    public void deleteResource(Version version, Resource resource) {
        Set<Source> sources = sourceRepository.getSources(resource, version);
        // Only the version's link is dropped here; an empty set leaves the version unchanged.
        for (Source source : sources){
            version.removeSource(source);
        }
    }
}
