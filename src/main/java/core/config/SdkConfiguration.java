/*
 * Holds settings that don't change once built: it passes a base configuration to the parent
 * constructor and adds the endpoint, instance id, allowed keys, campaign payload, context and
 * logger as final fields, each set once.
 */
package core.config;

import java.util.Set;

import campaign.payload.CampaignPayload;

import logging.SdkLogger;

import context.CampaignContext;

import base.BaseConfiguration;

public final class SdkConfiguration extends BaseConfiguration {

  public final Set<String> allowedKeys;

  public final CampaignContext tracker;

  public final CampaignPayload settings;

  public final String version;

  public final String instanceId;

  public final String endpoint;

  public final SdkLogger logger;

  public SdkConfiguration(
      BaseConfiguration baseConfiguration,
      String endpoint,
      String instanceId,
      Set allowedKeys,
      CampaignPayload settings,
      CampaignContext tracker,
      SdkLogger logger
  ) {
    super(baseConfiguration);
    this.endpoint = endpoint;
    this.settings = settings;
    this.instanceId = instanceId;
    this.allowedKeys = allowedKeys;
    this.tracker = tracker;
    this.logger = logger;
    // version ignores the arguments; every instance gets the same constant string.
    version = "7.1.4";
  }
}
