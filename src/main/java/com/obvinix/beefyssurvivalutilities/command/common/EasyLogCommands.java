/*
 * Adds an /easylog command with two subcommands, each gated by a permission-level-4 check on the
 * command source. stopchopjobs empties both EasyLog job queues, and getnumchopjobs reports their
 * combined size. Both send a feedback message with the count and return that count as the command
 * result, so a result of 0 means nothing was queued.
 */
package com.obvinix.beefyssurvivalutilities.command.common;

import com.obvinix.beefyssurvivalutilities.events.EasyLog;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_2170;
import net.minecraft.class_2561;

public class EasyLogCommands {

    public static void register() {
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) ->
            dispatcher.register(class_2170.method_9247("easylog")
              .then(class_2170.method_9247("stopchopjobs")
                .requires(serverCommandSource -> serverCommandSource.method_9259(4))
                  .executes(commandContext -> {
                      int jobs = EasyLog.clearQueue();

                      // The count is taken before clearing, so the message states how many pending
                      // jobs were dropped. Blocks already broken stay broken.
                      commandContext.getSource().method_9226(() -> class_2561.method_43470("Successfully stopped " + jobs + " enqueued chop-jobs"), true);
                      return jobs;
                  }))
              .then(class_2170.method_9247("getnumchopjobs")
                .requires(serverCommandSource -> serverCommandSource.method_9259(4))
                .executes(commandContext -> {
                    int jobs = EasyLog.getQueueSize();

                    commandContext.getSource().method_9226(() -> class_2561.method_43470("There are " + jobs + " chop-jobs in the queue"), true);
                    return jobs;
                })))
        );
    }

}
