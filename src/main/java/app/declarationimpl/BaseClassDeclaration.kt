package app.declarationimpl

import app.declarations.ClassDeclaration

/** The base of the model's class declarations (app.descriptor.ClassDescriptorHolder wraps one). */
abstract class BaseClassDeclaration : ClassDeclaration
